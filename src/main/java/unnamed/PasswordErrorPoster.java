/*
 * Logs the captured exception and shows the network error string as a long toast in the activity
 * reached through the task; as a Toast it needs a Looper thread.
 */
package unnamed;

import android.widget.Toast;

/** A password change that could not reach the server or read its answer: says so. */
final class PasswordErrorPoster implements Runnable {
	private final ChangePasswordTask task;
	private final Exception error;

	PasswordErrorPoster(ChangePasswordTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		// String.valueOf turns a null error into "null" instead of throwing.
		AppLog.log("ChangePasswordTask", String.valueOf(error));
		Toast.makeText(task.clickListener.parent.activity, R.string.network_error, Toast.LENGTH_LONG).show();
	}
}
