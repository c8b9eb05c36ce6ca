/*
 * Retry button of the load-error dialog. It shows the loading dialog again and starts the grid
 * view's load task on a new thread. Page and refreshing flags are not changed here.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridView;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
	ErrorRetryClickListener(LoadErrorDialogTask dialog) {
		this.parentDialog=dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		CListGridView.getLoadingDialog(parentDialog.parentTask.gridView).show();
    	new Thread(CListGridView.getLoadTask(parentDialog.parentTask.gridView)).start();
	}
	
	private LoadErrorDialogTask parentDialog;
}
