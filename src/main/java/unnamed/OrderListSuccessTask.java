/*
 * Posted by OrderListLoader when the response status is not a success; shows the stored response's
 * status message in a dialog.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMyOrderView;

final class OrderListSuccessTask implements Runnable {
	private OrderListLoader loader;

	OrderListSuccessTask(OrderListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.showDialog(loader.listView,
				WeShopMyOrderView.getActivity(loader.listView),
				WeShopMyOrderView.getResponse(loader.listView).status.message);
	}
}
