/*
 * Retry button of the load-failure alert: shows the grid view's progress dialog again and restarts
 * its loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridImgTxtView;

final class GridErrorRetryListener implements
		DialogInterface.OnClickListener {
	private GridErrorDialogTask task;

	GridErrorRetryListener(GridErrorDialogTask errorDialogTask) {
		task = errorDialogTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is shown again because the load task dismissed it when the load threw.
		CListGridImgTxtView.getProgressDialog(task.task.gridView).show();
		(new Thread(CListGridImgTxtView.getLoader(task.task.gridView))).start();
	}
}
