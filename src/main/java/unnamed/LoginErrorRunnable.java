/*
 * Logs the exception through AppLog and shows the generic network-error toast on the login task's
 * activity; the exception's own text is not shown to the user.
 */
package unnamed;

import android.widget.Toast;

/** A login that could not reach the server or read its answer: says so. */
final class LoginErrorRunnable implements Runnable {
	private final LoginTask task;
	private final Exception error;

	LoginErrorRunnable(LoginTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		AppLog.log("LoginTask", String.valueOf(error));
		Toast.makeText(task.listener.layout.activity, R.string.network_error, Toast.LENGTH_LONG).show();
	}
}
