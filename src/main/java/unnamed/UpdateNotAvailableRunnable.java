/*
 * When no newer version exists, shows the server's own status message in the update dialog, with
 * one OK button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;

/** No newer version: the server's message. */
final class UpdateNotAvailableRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final UpdateResponse response;

	UpdateNotAvailableRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public void run() {
		// The wording comes from the parsed StatusInfo, so the dialog says whatever the server
		// sent.
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.check_update).setMessage(response.result.message)
				.setPositiveButton(R.string.ok, null).show();
	}
}
