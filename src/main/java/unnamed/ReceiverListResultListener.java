/*
 * Reloads the receiver address list when a screen started for request 60234 ends with result 10001
 * or 10003; any other request or result is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopReceiverAddressListView;

/** An address came back added (10003) or edited (10001), or set as the default (10003): the list loads again. */
public final class ReceiverListResultListener implements ActivityResultListener {
	private final WeShopReceiverAddressListView view;

	public ReceiverListResultListener(WeShopReceiverAddressListView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
			view.reload();
		}
	}
}
