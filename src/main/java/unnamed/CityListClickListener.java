/*
 * Shows the progress dialog and starts a CityListLoadTask on a new thread to fetch the region
 * list; that task dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

public final class CityListClickListener implements
		android.view.View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public CityListClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.progressDialog.show();
		(new Thread(new CityListLoadTask(this))).start();
	}
}
