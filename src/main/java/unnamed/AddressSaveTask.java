package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {
	final AddressSaveClickListener owner;

	AddressSaveTask(AddressSaveClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// When m(view) is false a new receiver is added through the URL below; otherwise
			// AppLog.a updates the existing one.
			if (!WeShopReceiverAddressAddView.m(owner.view)) {
				BaseActivity activity = WeShopReceiverAddressAddView.a(owner.view);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView
						.e(owner.view);
				// Only address and receiverName are percent-encoded as free text; the other fields
				// are appended as they are.
				String url = UrlHelper.getBaseUrl(activity, "")
						+ "/weshop/user/WsReceiverAdd." + UrlHelper.pageExtension
						+ "?Province=" + receiverInfo.d + "&City="
						+ receiverInfo.e + "&District=" + receiverInfo.f
						+ "&postCode=" + receiverInfo.j + "&address="
						+ URLEncoder.encode(receiverInfo.g) + "&receiverName="
						+ URLEncoder.encode(receiverInfo.name)
						+ "&mobileNumber=" + receiverInfo.mobile + "&areaCode="
						+ receiverInfo.k + "&phoneNumber="
						+ receiverInfo.phone + "&phoneExt="
						+ receiverInfo.m + "&IsDefault="
						+ receiverInfo.isDefault + UrlHelper.getCommonParams(activity);
				AddressRecord addressRecord = new AddressRecord(
						HttpClient.fetch(activity, url, 0, true, false));
				if (addressRecord.b.success) {
					Intent intent = new Intent();
					// Store the server-assigned id before the object is put in the result, so the
					// caller receives it.
					WeShopReceiverAddressAddView.e(owner.view).id = addressRecord.a;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView
							.e(owner.view));
					// Result 10003 is one of the codes ReceiverInfoResultListener accepts.
					WeShopReceiverAddressAddView.a(owner.view).setResult(10003, intent);
					WeShopReceiverAddressAddView.a(owner.view).finish();
				} else {
					// On failure, post the response to b(view)'s queue and stay on the page.
					WeShopReceiverAddressAddView.b(owner.view).post(new AddressSaveRunnable(this, addressRecord));
				}
			} else {
				LoadResult result = AppLog.updateReceiver(WeShopReceiverAddressAddView.a(owner.view), WeShopReceiverAddressAddView.e(owner.view));
				if (result.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.e(owner.view));
					// Result 10001 marks an update, apart from the 10003 of an add.
					WeShopReceiverAddressAddView.a(owner.view).setResult(10001, intent);
					WeShopReceiverAddressAddView.a(owner.view).finish();
				} else {
					WeShopReceiverAddressAddView.b(owner.view).post(new AddressUpdateRunnable(this, result));
				}
			}
			// Reached after both branches, so the progress dialog closes even when the activity
			// has just been finished.
			owner.view.a.dismiss();
		} catch (Exception e) {
			owner.view.a.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.b(owner.view).post(new AddressNetworkErrorRunnable(owner.view));
		}
	}
}
