/*
 * Builds the update dialog for a newer version. The dialog shows the prepared message, a download
 * button that opens url, and a cancel button that only dismisses.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;

/** A newer version: its version and time, and a button that downloads it from url. */
final class UpdateAvailableRunnable implements Runnable {
	private final UpdateCheckTask task;
	private final String message;
	private final String url;

	UpdateAvailableRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	@Override
	public void run() {
		// Shows a dialog, so this must run on the UI thread. The activity is reached through
		// task.owner.adapter, and the download listener is given that same activity.
		new AlertDialog.Builder(task.owner.adapter.activity).setTitle(R.string.check_update).setMessage(message)
				.setPositiveButton(R.string.update_download, new UpdateDownloadListener(task.owner.adapter.activity, url))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
