/*
 * Runs the blocking shake load and turns any exception into its message. It then posts the result
 * and the error through the activity's handler, which runs ShakeResultRunnable on the handler's
 * thread.
 */
package unnamed;

import cn.zhui.client2410172.view.CShakeView;

/** Asks the server what a shake of the view's action found, off the UI thread, and shows it. */
public final class ShakeLoadRunnable implements Runnable {
	private final CShakeView view;

	public ShakeLoadRunnable(CShakeView view) {
		this.view = view;
	}

	@Override
	public void run() {
		ShakeResult found;
		String error = null;
		try {
			found = AppLog.loadShake(CShakeView.getActivity(view), CShakeView.getActionItem(view));
		} catch (Exception e) {
			found = null;
			error = e.getMessage();
		}
		CShakeView.getActivity(view).handler.post(new ShakeResultRunnable(view, found, error));
	}
}
