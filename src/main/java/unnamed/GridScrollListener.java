/*
 * Loads the next page when the grid is scrolled to its end. A load starts only when four
 * conditions hold: the items overflow the screen, the last item is visible, the current page is
 * below the total number of pages, and no load is in progress.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 实现分页的OnScrollListener 请求效数据后先进行分页处理 如果到了分页拐点 增加分页显示 如果不足一页不滚动加载数据
 * 
 */
public final class GridScrollListener implements AbsListView.OnScrollListener {

	private CListGridImgTxtView gridView;

	public GridScrollListener(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// When every item fits on the screen there is nothing to scroll, and no next page is
		// fetched.
		if (visibleItemCount < totalItemCount) {
			int lastInScreen = firstVisibleItem + visibleItemCount;
			// For example, a first item of 10 with 5 visible and 15 in total gives 15, which is
			// the end. A first position equal to the one stored at the last load does not trigger
			// another load.
			if ((lastInScreen == totalItemCount)
					&& firstVisibleItem != CListGridImgTxtView.getLastPosition(gridView)) {
				if (CListGridImgTxtView.getPage(gridView) < CListGridImgTxtView.getTotalPages(gridView)) {

					if (!CListGridImgTxtView.isBusy(gridView)) {
						CListGridImgTxtView.setLastPosition(gridView, firstVisibleItem);
						// Refreshing is set to false so that the loaded page is appended to the
						// lists instead of replacing them.
						CListGridImgTxtView.setRefreshing(gridView, false);
						// Busy, the footer and the progress dialog are set before the loader
						// thread starts.
						CListGridImgTxtView.setBusy(gridView, true);
						CListGridImgTxtView.addFooter(gridView);
						CListGridImgTxtView.getProgressDialog(gridView).show();
						new Thread(CListGridImgTxtView.getLoader(gridView)).start();
					}
				}
			}
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
