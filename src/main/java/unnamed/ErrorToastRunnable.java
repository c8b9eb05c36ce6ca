/*
 * Shows, on the handler's thread, a long toast with the message of an exception raised while
 * loading catalog options.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.view.ActionView;

final class ErrorToastRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private Exception exception;
	ErrorToastRunnable(CatalogItemSelectedListener owner,Exception exception){
		this.owner = owner;
		this.exception = exception;
	}
	@Override
	public final void run() {
		Toast.makeText ( ActionView.getActivity ( owner.view ), exception.getMessage ( ), Toast.LENGTH_LONG ).show ( );
	}
}
