/*
 * Reports a failed update check: the exception goes to the log, and the user gets a dialog with a
 * fixed connection-error message and one OK button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;

/** The update check failed (no answer, or one it can't read): says so. */
final class UpdateErrorRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		// The user never sees the exception's details; only the log receives them.
		AppLog.error("UpdateCheckTask", "update check failed", error);
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.check_update).setMessage(R.string.connection_error)
				.setPositiveButton(R.string.ok, null).show();
	}
}
