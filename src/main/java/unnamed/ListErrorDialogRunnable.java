/*
 * Shows the dialog for a load that threw: the exception's message, a retry button and a close
 * button, whose listeners each hold this runnable to reach the list.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.CListView;

final class ListErrorDialogRunnable implements Runnable {
	private Exception error;
	/**
	 * Read by both button listeners to reach the list view and its activity.
	 */
	final ListFetchRunnable owner;
	ListErrorDialogRunnable(ListFetchRunnable owner,Exception error){
		this.owner = owner;
		this.error = error;
	}
	@Override
	public void run() {
		// Any exception while building or showing the dialog is caught here, so run then returns
		// without a dialog.
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				CListView.getActivity(owner.listView));
			alertDialog
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.prompt)
				.setMessage(error.getMessage())
				.setPositiveButton(R.string.retry,
					new ErrorDialogRetryListener(this))
				.setNegativeButton(R.string.dialog_close,
					new ErrorDialogCancelListener(this)).show();
		} catch (Exception eee) {

		}
		return ;
	}
}
