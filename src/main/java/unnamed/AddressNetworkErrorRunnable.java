/*
 * Posted when an address-page request fails. When run, it takes the view's activity and shows its
 * network_error string through the view's message call, leaving the page open.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

/** A request of the address page failed: shows the network error, and the page stays. */
final class AddressNetworkErrorRunnable implements Runnable {
	private final WeShopReceiverAddressAddView view;

	AddressNetworkErrorRunnable(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		BaseActivity activity = WeShopReceiverAddressAddView.getActivity(view);
		WeShopReceiverAddressAddView.showMessage(view, activity, activity.getString(R.string.network_error));
	}
}
