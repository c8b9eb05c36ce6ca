/*
 * Runs on a worker thread to fetch the current page of orders, passing 0 and 20 with the page
 * number, and stores the response on the order view. A status that is not a success posts
 * OrderListSuccessTask to show its message. A successful response goes to applyResponse. An
 * exception clears the loading flag and posts OrderListErrorTask.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListLoader implements Runnable {
	final WeShopMyOrderView listView;

	public OrderListLoader(WeShopMyOrderView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.setLoading(listView, true);

		try {
			WeShopMyOrderView.setResponse(listView, AppLog.orderList(WeShopMyOrderView.getActivity(listView), 0, 20, WeShopMyOrderView.getPage(listView)));

			if (!WeShopMyOrderView.getResponse(listView).status.success) {
				WeShopMyOrderView.getHandler(listView).post(new OrderListSuccessTask(this));
			} else {
				WeShopMyOrderView.applyResponse(listView);
			}
		} catch (Exception error) {
			error.printStackTrace();
			WeShopMyOrderView.setLoading(listView, false);
			WeShopMyOrderView.getHandler(listView).post(new OrderListErrorTask(this, error));
		}
	}
}
