/*
 * Exit button of the load error dialog: finishes the activity returned by the list view's context
 * accessor, reached through the task the dialog holds.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListFullView;

final class FullViewErrorExitListener implements DialogInterface.OnClickListener {
	private FullViewErrorDialog dialog;

	FullViewErrorExitListener(FullViewErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		CListFullView.getContext(this.dialog.task.view).finish();
	}
}
