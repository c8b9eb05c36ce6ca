/*
 * When a returned activity reports result code 60235, empties the order list, resets it to page 1
 * and reloads on a new thread; other result codes and the request code are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListActivityResultListener implements ActivityResultListener {
	private WeShopMyOrderView listView;
	
	public OrderListActivityResultListener(WeShopMyOrderView listView) {
		this.listView = listView;
	}
	
	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235) {
			WeShopMyOrderView.getItems(listView).clear();
			WeShopMyOrderView.setPage(listView, 1);
			Thread loader = new Thread(WeShopMyOrderView.getLoader(listView));
			loader.start();
		}
	}
}
