/*
 * Shows an error dialog with the load exception's message, offering to retry or close the
 * activity, and marks the view loaded.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

final class ErrorDialogRunnable implements Runnable {
	final DataLoaderRunnable owner;
	private Exception exception;
	ErrorDialogRunnable(DataLoaderRunnable owner, Exception exception){
		this.owner = owner;
		this.exception = exception;
	}
	@Override
	public final void run() {
		try {
			new AlertDialog.Builder( ActionView.getActivity ( owner.view ))
					.setIcon(R.drawable.msgbox_alert)
					.setTitle(R.string.str_error)
					.setMessage(this.exception.getMessage())
					.setPositiveButton(R.string.str_retry, new RetryClickListener(this))
					.setNegativeButton(R.string.str_finish, new FinishClickListener3(this))
					.show();
			// Once loaded is set, ActivityResultHandler passes results straight on instead of
			// storing them; any exception while showing the dialog is swallowed.
			ActionView.setLoaded( owner.view,true );
		} catch (Exception e) {
		}
	}
}
