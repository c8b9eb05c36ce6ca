/*
 * Shows the server's message as a long toast in the activity reached through the task's click
 * listener; like any Toast, it needs a Looper thread.
 */
package unnamed;

import android.widget.Toast;

/** The server's answer to a password change. */
final class PasswordResultPoster implements Runnable {
	private final ChangePasswordTask task;
	private final String message;

	PasswordResultPoster(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.clickListener.parent.activity, message, Toast.LENGTH_LONG).show();
	}
}
