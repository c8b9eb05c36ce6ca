/*
 * Reports a user-name change that failed: the exception text is logged, and a long network-error
 * toast appears on the activity reached through the task's click listener.
 */
package unnamed;

import android.widget.Toast;

/** A user name change that could not reach the server or read its answer: says so. */
final class UsernameErrorPoster implements Runnable {
	private final ChangeUsernameTask task;
	private final Exception error;

	UsernameErrorPoster(ChangeUsernameTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		// String.valueOf turns a null error into "null" instead of throwing.
		AppLog.log("ChangeUsernameTask", String.valueOf(error));
		Toast.makeText(task.clickListener.parent.activity, R.string.network_error, Toast.LENGTH_LONG).show();
	}
}
