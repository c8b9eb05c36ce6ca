/*
 * Shows the message in the result's status as a long toast on the login task's activity; Toast
 * needs a thread with a Looper, such as the UI thread.
 */
package unnamed;

import android.widget.Toast;

/** A refused login: shows the server's message. */
final class LoginFailedRunnable implements Runnable {
	private final LoginTask task;
	private final UsernameEditResult result;

	LoginFailedRunnable(LoginTask task, UsernameEditResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(task.listener.layout.activity, result.status.message, Toast.LENGTH_LONG).show();
	}
}
