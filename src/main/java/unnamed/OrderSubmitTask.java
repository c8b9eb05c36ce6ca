/*
 * Runs on the handler's thread, calls clearComments on the listener's view, then hands the submit
 * work to a new thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderCartView;

/** Posted to the cart order's handler: starts the submit off the UI thread, its seller comments gathered afresh. */
final class OrderSubmitTask implements Runnable {
	final SubmitOrderClickListener listener;

	OrderSubmitTask(SubmitOrderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		WeShopOrderCartView.clearComments(listener.view);
		// Each run starts a fresh thread, and the runnable reaches the listener through this
		// task's field.
		new Thread(new SubmitOrderRunnable(this)).start();
	}
}
