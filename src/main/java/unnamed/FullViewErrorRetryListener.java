/*
 * Retry button of the load error dialog: starts a fresh load task from the list view on a new
 * thread, so the load runs off the thread that delivered the click.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListFullView;

final class FullViewErrorRetryListener implements DialogInterface.OnClickListener {
	private FullViewErrorDialog dialog;

	FullViewErrorRetryListener(FullViewErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		new Thread(CListFullView.newLoadTask(this.dialog.task.view)).start();
	}
}
