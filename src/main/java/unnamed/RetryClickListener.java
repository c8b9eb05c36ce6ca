/*
 * Retry button of the load error dialog: shows the progress dialog again and runs the view's load
 * runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ActionView;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;
	RetryClickListener(ErrorDialogRunnable owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionView.getProgressDialog( owner.owner.view ).show();
		new Thread( ActionView.getLoadRunnable( owner.owner.view )).start();
	}
}
