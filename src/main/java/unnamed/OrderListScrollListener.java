/*
 * Starts the next page of orders when the list is scrolled to its last row. It fires only when
 * these all hold: the list has more rows than are visible, the last row is on screen, the first
 * visible position differs from the one stored at the last trigger, more pages remain and no load
 * is running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListScrollListener implements AbsListView.OnScrollListener {
	private WeShopMyOrderView listView;
	
	public OrderListScrollListener(WeShopMyOrderView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (visibleItemCount < totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != WeShopMyOrderView.getLastFirstVisible(listView)) {
				
				// The position is stored before the page checks, so repeated callbacks at the same
				// scroll spot do not trigger again.
				WeShopMyOrderView.setLastFirstVisible(listView, firstVisibleItem);
				
				if (WeShopMyOrderView.getPage(listView) < WeShopMyOrderView.getTotalPages(listView) && !WeShopMyOrderView.isLoading(listView)) {
					WeShopMyOrderView.nextPage(listView);
					Thread loader = new Thread(WeShopMyOrderView.getLoader(listView));
					loader.start();
				}
			}
		}
	}
}
