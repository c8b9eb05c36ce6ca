/*
 * Posted by OrderListLoader after the request throws; shows the exception's message in a dialog on
 * the order view's handler thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMyOrderView;

final class OrderListErrorTask implements Runnable {
	private OrderListLoader loader;
	private Exception error;

	OrderListErrorTask(OrderListLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.showDialog(loader.listView,
				WeShopMyOrderView.getActivity(loader.listView),
				error.getMessage());
	}
}
