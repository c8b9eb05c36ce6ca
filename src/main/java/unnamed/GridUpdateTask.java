/*
 * Merges a freshly loaded page into the grid view's lists and adapters. A refresh empties both
 * lists; otherwise a trailing ad item left from the previous page is removed first. New feed items
 * go to the feed list and the list's adapter. When there are none, new grid items go to the grid
 * list and its adapter instead. Finally, busy is cleared, the activity applies the result and the
 * progress dialog is dismissed.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 请求服务器后数据处理的任务
 * 
 */
public final class GridUpdateTask implements Runnable {

	private CListGridImgTxtView gridView;

	public GridUpdateTask(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	public final void run() {
		FeedAdapter adapter;
		GridImageAdapter gridAdapter;
		// Refreshing means the new page replaces the lists; otherwise it is appended to them.
		if (CListGridImgTxtView.isRefreshing(gridView)) {
			CListGridImgTxtView.getFeedItems(gridView).clear();
			CListGridImgTxtView.getGridItems(gridView).clear();
		} else {
			// The size check guards the lookup of the last index; for example, a list of 21 items
			// checks index 20.
			if (CListGridImgTxtView.getFeedItems(gridView).size() > 0
					&& CListGridImgTxtView.getFeedItems(gridView)
							.get(CListGridImgTxtView.getFeedItems(gridView).size() - 1) instanceof FeedAdItem) {
				CListGridImgTxtView.getFeedItems(gridView).remove(
						CListGridImgTxtView.getFeedItems(gridView).size() - 1);
				// With only one page in total, the adapter is pointed at the trimmed list at once.
				if (CListGridImgTxtView.getTotalPages(gridView) == 1) {
					adapter = (FeedAdapter) CListGridImgTxtView.getListView(
							gridView).getAdapter();
					adapter.items = CListGridImgTxtView.getFeedItems(gridView);
					adapter.notifyDataSetChanged();
				}
			}
			if (CListGridImgTxtView.getGridItems(gridView).size() > 0
					&& CListGridImgTxtView.getGridItems(gridView).get(CListGridImgTxtView
							.getGridItems(gridView).size() - 1) instanceof GridAdItem) {
				CListGridImgTxtView.getGridItems(gridView).remove(
						CListGridImgTxtView.getGridItems(gridView).size() - 1);
				if (CListGridImgTxtView.getTotalPages(gridView) == 1) {
					gridAdapter = (GridImageAdapter) CListGridImgTxtView.getListView(gridView)
							.getAdapter();
					gridAdapter.items = CListGridImgTxtView.getGridItems(gridView);
					gridAdapter.notifyDataSetChanged();
				}
			}
		}
		// When the lists are non-empty, the page's actions are only stored. When both are
		// empty, the view shows its empty page with them.
		if (CListGridImgTxtView.getFeedItems(gridView).size() > 0
				|| CListGridImgTxtView.getGridItems(gridView).size() > 0) {
			CListGridImgTxtView.setActions(gridView, CListGridImgTxtView.getResult(gridView).actions);
		} else {
			gridView.setEmptyPage(CListGridImgTxtView.getResult(gridView).actions);
		}

		// Feed items take precedence: when the result has any, its grid items are not added.
		if (CListGridImgTxtView.getResult(gridView).feedItems.size() > 0) {
			for (FeedItem item : CListGridImgTxtView.getResult(gridView).feedItems) {
				CListGridImgTxtView.getFeedItems(gridView).add(item);
			}
			// Past page 1, the current adapter is kept and notified; for example, 20 items plus 10
			// new ones gives 30. If the adapter is not a FeedAdapter, the cast exception is caught
			// and nothing is updated.
			if (CListGridImgTxtView.getPage(gridView) > 1) {
				try {
					adapter = (FeedAdapter) CListGridImgTxtView.getListView(gridView)
							.getAdapter();
					adapter.items = CListGridImgTxtView.getFeedItems(gridView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {

				}
			} else {
				// Page 1 gets a new adapter built from the view's feed list.
				CListGridImgTxtView.getListView(gridView).setAdapter(
						new FeedAdapter(gridView, CListGridImgTxtView.getActivity(gridView)));
			}
		} else if (CListGridImgTxtView.getResult(gridView).gridItems.size() > 0) {
			for (GridItem item : CListGridImgTxtView.getResult(gridView).gridItems) {
				CListGridImgTxtView.getGridItems(gridView).add(item);
			}
			if (CListGridImgTxtView.getPage(gridView) > 1) {
				try {
					gridAdapter = (GridImageAdapter) CListGridImgTxtView.getListView(gridView)
							.getAdapter();
					gridAdapter.items = CListGridImgTxtView.getGridItems(gridView);
					gridAdapter.notifyDataSetChanged();
				} catch (Exception e) {

				}
			} else {
				CListGridImgTxtView.getListView(gridView).setAdapter(
						new GridImageAdapter(gridView, CListGridImgTxtView.getActivity(gridView)));
			}
		}
		// Busy is cleared before applyData, so a later scroll can start the next load.
		CListGridImgTxtView.setBusy(gridView, false);
		CListGridImgTxtView.getActivity(gridView).applyData(CListGridImgTxtView.getResult(gridView));
		CListGridImgTxtView.getProgressDialog(gridView).dismiss();
	}

}
