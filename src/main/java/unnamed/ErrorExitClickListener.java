/*
 * Close button of the load-error dialog: finishes the activity that owns the grid view, reached
 * through the dialog task's parent load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridView;

final class ErrorExitClickListener implements DialogInterface.OnClickListener {
	ErrorExitClickListener(LoadErrorDialogTask dialog) { 
		this.parentDialog=dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		CListGridView.getActivity(parentDialog.parentTask.gridView).finish();
	}
	
	private LoadErrorDialogTask parentDialog;
}
