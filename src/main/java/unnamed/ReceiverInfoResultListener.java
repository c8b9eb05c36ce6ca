package unnamed;

import android.content.Intent;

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
		// Only results 10002 and 10003 for this request code carry a receiver. AddressSaveTask
		// returns 10003 after adding one.
		if (requestCode == 60234
				&& (resultCode == 10002 || resultCode == 10003)) {
			receiverInfo = (ReceiverInfo) data
					.getSerializableExtra("ReceiverInfo");
			if (receiverInfo != null) {
				// 0 makes views r, s, t and u visible. 8 hides view v.
				WeShopOrderSubmitView.getReceiverLabel(view).setVisibility(0);
				WeShopOrderSubmitView.getReceiverNameText(view).setVisibility(0);
				WeShopOrderSubmitView.getReceiverMobileText(view).setVisibility(0);
				WeShopOrderSubmitView.getReceiverAddressText(view).setVisibility(0);
				WeShopOrderSubmitView.getReceiverHintView(view).setVisibility(8);
				WeShopOrderSubmitView.getReceiverNameText(view).setText(receiverInfo.name);
				WeShopOrderSubmitView.getReceiverMobileText(view).setText(receiverInfo.mobile);
				WeShopOrderSubmitView.getReceiverAddressText(view).setText(receiverInfo.address);
				// The long overload stores the selected receiver id
				WeShopOrderSubmitView.setReceiverId(view, receiverInfo.id);
			}
		}
	}
}
