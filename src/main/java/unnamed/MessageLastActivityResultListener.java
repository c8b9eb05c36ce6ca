package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastActivityResultListener implements ActivityResultListener {
	private WeShopMessageLastListView listView;

	public MessageLastActivityResultListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Result code 60235 forces a full reload. Items are cleared and paging restarts at 1
		// before the loader thread runs.
		if (resultCode == 60235) {
			WeShopMessageLastListView.getItems(listView).clear();
			// The adapter is told at once, so the list never lays out rows that are gone.
			WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
			WeShopMessageLastListView.setPage(listView, 1);
			Thread loader = new Thread(WeShopMessageLastListView
					.getLoader(listView));
			loader.start();
		}
	}
}
