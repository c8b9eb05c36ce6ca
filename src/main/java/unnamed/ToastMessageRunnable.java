/*
 * Shows, on the handler's thread, a long toast with the server's failure message for a catalog
 * options request.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.view.ActionView;

final class ToastMessageRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private String message;
	ToastMessageRunnable(CatalogItemSelectedListener owner,String message){
		this.owner = owner;
		this.message = message;
	}
	@Override
	public final void run() {
		Toast.makeText ( ActionView.getActivity ( owner.view ), message, Toast.LENGTH_LONG ).show ( );
	}
}
