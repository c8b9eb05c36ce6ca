/*
 * Shows the server's reply to a user-name change as a long toast on the change screen's activity,
 * reached through the task's click listener.
 */
package unnamed;

import android.widget.Toast;

/** The server's answer to a user name change. */
final class UsernameResultPoster implements Runnable {
	private final ChangeUsernameTask task;
	private final String message;

	UsernameResultPoster(ChangeUsernameTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(task.clickListener.parent.activity, message, Toast.LENGTH_LONG).show();
	}
}
