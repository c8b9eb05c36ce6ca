/*
 * Merges a newly loaded page into the list view's item lists and refreshes the adapter. A reload
 * clears both lists; otherwise trailing footer rows are removed first. The page's feed items, or
 * else its grid items, are appended, followed by a footer row while more pages remain. Feed pages
 * are shown through a CListAdapter and grid pages through a ShopItemAdapter. Finally the loading
 * flag is cleared and the data goes to the activity.
 */
package unnamed;

import cn.zhui.client2410172.view.CListView;

import java.util.Iterator;

public final class ListUpdateRunnable implements Runnable {
	private CListView listView;

	public ListUpdateRunnable(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// A reload starts from scratch, so both accumulated lists are emptied before the new page
		// is added.
		if (CListView.isReload(this.listView)) {
			CListView.getFeedItems(this.listView).clear();
			CListView.getGridItems(this.listView).clear();
		} else {
			// drop the trailing footer rows before appending the new page
			if (CListView.getFeedItems(this.listView).size() > 0
					&& (CListView.getFeedItems(this.listView).get(
							CListView.getFeedItems(this.listView).size() - 1) instanceof LoadingFooterItem)) {
				CListView.getFeedItems(this.listView).remove(
						CListView.getFeedItems(this.listView).size() - 1);
				// Only when the page count is 1 is the adapter handed the shortened list and
				// notified here; otherwise it is updated after the new page is appended. The cast
				// assumes the current adapter is a CListAdapter.
				if (CListView.getPageCount(this.listView) == 1) {
					CListAdapter adapter = ((CListAdapter) CListView.getListView(
							this.listView).getAdapter());
					adapter.items = CListView.getFeedItems(this.listView);
					adapter.notifyDataSetChanged();
				}
			}
			// Same footer removal for grid lists, with MoreFooterItem as the footer and
			// ShopItemAdapter as the adapter.
			if (CListView.getGridItems(this.listView).size() > 0
					&& (CListView.getGridItems(this.listView).get(
							CListView.getGridItems(this.listView).size() - 1) instanceof MoreFooterItem)) {
				CListView.getGridItems(this.listView).remove(
						CListView.getGridItems(this.listView).size() - 1);
				if (CListView.getPageCount(this.listView) == 1) {
					ShopItemAdapter adapter = ((ShopItemAdapter) CListView.getListView(this.listView).getAdapter());
					adapter.items = CListView.getGridItems(this.listView);
					adapter.notifyDataSetChanged();
				}
			}
		}

		// Tested on the accumulated lists as they stand before this page's items are appended
		// below.
		if (CListView.getFeedItems(this.listView).size() <= 0
				&& CListView.getGridItems(this.listView).size() <= 0)
			this.listView.showEmpty(CListView.getData(this.listView).actions);
		else
			CListView.applyInfo(this.listView, CListView.getData(this.listView).actions);

		// Feed items take precedence: grid items are merged only when the page carries no feed
		// items.
		if (CListView.getData(this.listView).feedItems.size() > 0) {
			Iterator i = CListView.getData(this.listView).feedItems.iterator();
			while (i.hasNext()) {
				FeedItem item = (FeedItem) i.next();
				CListView.getFeedItems(this.listView).add(item);
			}
			// A footer row is added while the data's page count exceeds the current page; for
			// example page 2 of 3 gets one, page 3 of 3 does not.
			if ((CListView.getData(this.listView).pageInfo.pageCount > CListView.getPage(this.listView))) {
				CListView.getFeedItems(this.listView).
				add(new LoadingFooterItem(CListView.getActivity(this.listView).
						getString(R.string.default_loading)));
			}
			// Page 1 gets a new adapter. Later pages hand the merged list to the existing adapter,
			// or to a new one where a failed page's message row took its place.
			if (CListView.getPage(this.listView) > 1) {
				try {
					CListAdapter adapter = (CListAdapter) CListView.getListView(this.listView).getAdapter();
					adapter.items = CListView.getFeedItems(this.listView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					CListView.getListView(this.listView).setAdapter(new CListAdapter(this.listView, CListView.getActivity(this.listView)));
				}
			} else {
				CListAdapter adapter = new CListAdapter(this.listView, CListView.getActivity(this.listView));
				CListView.getListView(this.listView).setAdapter(adapter);
			}
		} else if (CListView.getData(this.listView).gridItems.size() > 0) {

			// Grid pages follow the feed path, with MoreFooterItem as the footer and
			// ShopItemAdapter as the adapter.
			Iterator i = CListView.getData(this.listView).gridItems.iterator();
			while (i.hasNext()) {
				GridItem item = (GridItem) i.next();
				CListView.getGridItems(this.listView).add(item);
			}

			if (CListView.getData(this.listView).pageInfo.pageCount > CListView.getPage(this.listView)) {
				CListView.getGridItems(this.listView).
				add(new MoreFooterItem(CListView.getActivity(this.listView).
						getString(R.string.default_loading)));
			}
			if (CListView.getPage(this.listView) > 1) {
				try {
					ShopItemAdapter adapter = (ShopItemAdapter) CListView.getListView(
							this.listView).getAdapter();
					adapter.items = CListView.getGridItems(this.listView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					CListView.getListView(this.listView).setAdapter(new ShopItemAdapter(this.listView, CListView.getActivity(this.listView)));
				}
			} else {
				CListView.getListView(this.listView).setAdapter(
						new ShopItemAdapter(this.listView, CListView.getActivity(this.listView)));
			}
		}
		// Until this point isLoading stays true, which keeps the scroll listener from starting
		// another page fetch during the merge.
		CListView.setLoading(this.listView, false);
		CListView.getActivity(this.listView).applyData(CListView.getData(this.listView));
	}

}
