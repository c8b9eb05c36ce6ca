/*
 * Shows the found row only when an answer came and its status succeeded. Otherwise the message
 * shown is the server's when an answer came, or the load exception's when none did.
 */
package unnamed;

import cn.zhui.client2410172.view.CShakeView;

/** Shows what a shake found, or why nothing was found; the next shake is then taken. */
final class ShakeResultRunnable implements Runnable {
	private final CShakeView view;
	private final ShakeResult found;
	private final String error;

	ShakeResultRunnable(CShakeView view, ShakeResult found, String error) {
		this.view = view;
		this.found = found;
		this.error = error;
	}

	@Override
	public void run() {
		if (found != null && found.result.success) {
			CShakeView.showResult(view, found.item);
		} else {
			CShakeView.showMessage(view, found != null ? found.result.message : error);
		}
	}
}
