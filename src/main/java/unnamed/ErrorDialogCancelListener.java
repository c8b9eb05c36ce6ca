/*
 * Negative-button handler of the load-error dialog: it finishes the activity that hosts the list,
 * reached through the runnable that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener{
	private ListErrorDialogRunnable dialog;
	ErrorDialogCancelListener(ListErrorDialogRunnable dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CListView.getActivity(this.dialog.owner.listView).finish();
		return ;
	}
}
