/*
 * Handles the result of the address editor started from the detail view. It acts only on request
 * 60234 with result 10001.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;

/** The address came back edited (10001): the detail shows it, and tells its opener so. */
public final class AddressDetailResultListener implements ActivityResultListener {
	private final WeShopReceiverAddressDetailView view;

	public AddressDetailResultListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other pair of codes, such as a cancel, leaves the view unchanged. On a match, data
		// must carry a ReceiverInfo under "ReceiverInfo".
		if (requestCode == 60234 && resultCode == 10001) {
			view.show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
			// Passing the same intent on with 10001 lets the screen that opened the detail receive
			// the edited address as well.
			WeShopReceiverAddressDetailView.getActivity(view).setResult(10001, data);
		}
	}
}
