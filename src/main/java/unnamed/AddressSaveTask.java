/*
 * Saves the address held in the view's ReceiverInfo off the UI thread. A new address is added
 * through an HTTP GET built from its fields, and an existing one is updated through
 * AppLog.updateReceiver. On success the info goes back to the calling activity as the
 * "ReceiverInfo" extra and the activity finishes: result code 10003 marks an add and 10001 an
 * update. A failed reply posts a runnable to the view's handler so its message appears on the UI
 * thread, and an exception posts the network-error runnable.
 */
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
			// When isModify(view) is false a new receiver is added through the URL below; otherwise
			// AppLog.updateReceiver updates the existing one.
			if (!WeShopReceiverAddressAddView.isModify(owner.view)) {
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(owner.view);
				ReceiverInfo receiverInfo = WeShopReceiverAddressAddView
						.getInfo(owner.view);
				// Street and name go through URLEncoder; every other value is appended as its
				// plain string form.
				String url = UrlHelper.getBaseUrl(activity, "")
						+ "/weshop/user/WsReceiverAdd." + UrlHelper.pageExtension
						+ "?Province=" + receiverInfo.provinceId + "&City="
						+ receiverInfo.cityId + "&District=" + receiverInfo.districtId
						+ "&postCode=" + receiverInfo.postCode + "&address="
						+ URLEncoder.encode(receiverInfo.street) + "&receiverName="
						+ URLEncoder.encode(receiverInfo.name)
						+ "&mobileNumber=" + receiverInfo.mobile + "&areaCode="
						+ receiverInfo.areaCode + "&phoneNumber="
						+ receiverInfo.phone + "&phoneExt="
						+ receiverInfo.phoneExt + "&IsDefault="
						+ receiverInfo.isDefault + UrlHelper.getCommonParams(activity);
				AddressRecord addressRecord = new AddressRecord(
						HttpClient.fetch(activity, url, 0, true, false));
				if (addressRecord.status.success) {
					Intent intent = new Intent();
					// The new receiver's id from the reply is stored before the info goes into the
					// intent, so the caller receives the saved id.
					WeShopReceiverAddressAddView.getInfo(owner.view).id = addressRecord.receiverId;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView
							.getInfo(owner.view));
					// ReceiverInfoResultListener accepts result 10003 with request code 60234 and
					// reads this same "ReceiverInfo" extra.
					WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(owner.view).finish();
				} else {
					// On failure, post the response to the view's handler and stay on the page.
					WeShopReceiverAddressAddView.getHandler(owner.view).post(new AddressSaveRunnable(this, addressRecord));
				}
			} else {
				LoadResult result = AppLog.updateReceiver(WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getInfo(owner.view));
				if (result.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo",
							WeShopReceiverAddressAddView.getInfo(owner.view));
					WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(owner.view).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(owner.view).post(new AddressUpdateRunnable(this, result));
				}
			}
			// Reached after either branch. The catch block dismisses the dialog as well, so it
			// closes whether or not the request throws.
			owner.view.progressDialog.dismiss();
		} catch (Exception e) {
			owner.view.progressDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(owner.view).post(new AddressNetworkErrorRunnable(owner.view));
		}
	}
}
