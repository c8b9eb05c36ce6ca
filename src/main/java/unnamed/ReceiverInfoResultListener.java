/*
 * Fills the order view's receiver section from a receiver returned with request code 60234 and
 * result 10002 or 10003; AddressSaveTask sets 10003 after adding an address. The stored id is what
 * OrderSubmitTask2 later sends as ReceiverId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class ReceiverInfoResultListener implements
		ActivityResultListener {
	private WeShopOrderSubmitView view;

	public ReceiverInfoResultListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		ReceiverInfo receiverInfo = null;
		if (requestCode == 60234
				&& (resultCode == 10002 || resultCode == 10003)) {
			receiverInfo = (ReceiverInfo) data
					.getSerializableExtra("ReceiverInfo");
			// A missing extra leaves the section and the stored id unchanged.
			if (receiverInfo != null) {
				WeShopOrderSubmitView.getReceiverLabel(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverNameText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverMobileText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverAddressText(view).setVisibility(View.VISIBLE);
				// The hint is hidden only once a receiver is known; until then the detail views
				// keep their earlier visibility.
				WeShopOrderSubmitView.getReceiverHintView(view).setVisibility(View.GONE);
				WeShopOrderSubmitView.getReceiverNameText(view).setText(receiverInfo.name);
				WeShopOrderSubmitView.getReceiverMobileText(view).setText(receiverInfo.mobile);
				WeShopOrderSubmitView.getReceiverAddressText(view).setText(receiverInfo.address);
				// The long overload stores the selected receiver id
				WeShopOrderSubmitView.setReceiverId(view, receiverInfo.id);
			}
		}
	}
}
