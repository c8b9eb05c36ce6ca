/*
 * Positive-button handler of the load-error dialog: it starts the list's fetch task again on a new
 * thread instead of running it on the calling thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener{
	private ListErrorDialogRunnable dialog;
	ErrorDialogRetryListener(ListErrorDialogRunnable dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 new Thread(CListView.getFetchTask(this.dialog.owner.listView)).start();
	}
	
}
