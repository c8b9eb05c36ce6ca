/*
 * When the server refuses to delete an entry, shows its message in a dialog with one dismiss
 * button. The activity is reached through the delete task's owner, its listener and that
 * listener's adapter.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;

/** The server kept the entry: its message shows. */
final class WeShopCartDeleteFailureRunnable implements Runnable {
	private final WeShopCartDeleteRunnable task;
	private final ResponseWrapper wrapper;

	WeShopCartDeleteFailureRunnable(WeShopCartDeleteRunnable task, ResponseWrapper wrapper) {
		this.task = task;
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		// Shows a dialog, so this must run on the UI thread.
		new AlertDialog.Builder(task.owner.listener.adapter.activity).setMessage(wrapper.result.message)
				.setPositiveButton(R.string.network_error_ok_button, null).show();
	}
}
