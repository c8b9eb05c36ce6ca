package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastScrollListener implements AbsListView.OnScrollListener {
	private WeShopMessageLastListView listView;

	public MessageLastScrollListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads the next page when the last row is fully reached. This happens only if the list
		// overflows the screen, more pages remain and no load is running.
		if (visibleItemCount < totalItemCount) {
			if (firstVisibleItem + visibleItemCount == totalItemCount) {
				if (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView
						.getTotalPages(listView)
						&& !WeShopMessageLastListView.isLoading(listView)) {
					// The page advances before the loader starts, because the loader requests the
					// current page; loading is set here so no other scroll starts one meanwhile.
					WeShopMessageLastListView.setLoading(listView, true);
					WeShopMessageLastListView.nextPage(listView);
					Thread loader = new Thread(WeShopMessageLastListView
							.getLoader(listView));
					loader.start();
				}
			}
		}
	}
}
