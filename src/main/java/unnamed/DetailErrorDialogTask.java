/*
 * Shows, on the handler's thread, an alert holding the load exception's message with two buttons:
 * retry restarts the view's refresh runnable and close finishes the activity. An exception while
 * building the alert is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class DetailErrorDialogTask implements Runnable {
	final WeiboDetailLoadTask loader;
	private Exception error;

	DetailErrorDialogTask(WeiboDetailLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(loader.view))
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.prompt)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry,
							new ErrorDialogRetryListener2(this))
					.setNegativeButton(R.string.dialog_close,
							new ErrorDialogCancelListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
