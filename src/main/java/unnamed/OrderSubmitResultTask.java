package unnamed;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

/**
 * Shows a failed order submit's message by calling the view's showAlert(view, context, message).
 */
final class OrderSubmitResultTask implements Runnable {
	private OrderSubmitTask2 owner;
	private OrderSubmitResponse result;

	OrderSubmitResultTask(OrderSubmitTask2 owner, OrderSubmitResponse result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopOrderSubmitView.showAlert(owner.owner.owner, WeShopOrderSubmitView
				.getActivity(owner.owner.owner), result.status.message);
	}
}
