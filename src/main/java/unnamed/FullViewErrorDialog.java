/*
 * Shown through the full list view's handler after a load throws: a connection-error dialog with
 * the exception message, whose retry button starts a new load thread and whose exit button closes
 * the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

final class FullViewErrorDialog implements Runnable {
	final FullViewLoadTask task;
	private Exception error;

	FullViewErrorDialog(FullViewLoadTask task, Exception e) {
		this.task = task;
		this.error = e;
	}

	public final void run() {
		// Any failure while building or showing the dialog is swallowed, so the error then goes
		// unshown.
		try {
			new AlertDialog.Builder(CListFullView.getContext(this.task.view))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.connection_error)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry_again, new FullViewErrorRetryListener(this))
					.setNegativeButton(R.string.exit, new FullViewErrorExitListener(this)).show();
		} catch (Exception e) {
		}
	}
}
