/*
 * Runs through the grid view's handler after a load throws. It shows an alert with the exception's
 * message and two buttons: retry restarts the loading and finish closes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 访问失败对话框
 * 
 */
final class GridErrorDialogTask implements Runnable {

	final GridLoadTask task;

	private Exception error;

	GridErrorDialogTask(GridLoadTask game, Exception err) {
		task = game;
		error = err;
	}

	public final void run() {
		// Any exception thrown while building or showing the alert is caught, and then no dialog
		// appears.
		try {
			(new AlertDialog.Builder(CListGridImgTxtView.getActivity(task.gridView))).setIcon(
					R.drawable.alert_dialog_icon).setTitle(R.string.error_title)
					.setMessage(error.getMessage()).setPositiveButton(
							R.string.error_retry,
							new GridErrorRetryListener(this)).setNegativeButton(
							R.string.error_finish,
							new GridErrorFinishListener(this)).show();
		} catch (Exception exception) {

		}
	}
}
