/*
 * Shows the message from the refused registration's status as a long toast on the registration
 * screen; the result is held until run.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.RegActivity;

/** A refused registration (a taken name): shows the server's message. */
final class RegFailedRunnable implements Runnable {
	private final RegActivity activity;
	private final UsernameEditResult result;

	RegFailedRunnable(RegActivity activity, UsernameEditResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		Toast.makeText(activity, result.status.message, Toast.LENGTH_LONG).show();
	}
}
