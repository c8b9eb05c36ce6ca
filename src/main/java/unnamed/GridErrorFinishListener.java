/*
 * Closes the grid view's activity when the finish button of the load-failure alert is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGridImgTxtView;

final class GridErrorFinishListener implements
		DialogInterface.OnClickListener {
	private GridErrorDialogTask task;

	GridErrorFinishListener(GridErrorDialogTask errorDialogTask) {
		task = errorDialogTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reaches the grid view through the error task and the load task it holds.
		CListGridImgTxtView.getActivity(task.task.gridView).finish();
	}
}
