/*
 * Fetches the region list off the UI thread through AppLog.loadCities and picks what follows: the
 * error message, the region picker, or the empty-list notice. The picker is started with request
 * code 60234, which CityPickResultListener matches to fill the province, city and district fields.
 * On every outcome the progress dialog shown by CityListClickListener is dismissed, and an
 * exception also posts the network-error runnable.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

final class CityListLoadTask implements Runnable {
	final CityListClickListener owner;

	CityListLoadTask(CityListClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			CityListInfo cityListInfo = AppLog.loadCities(WeShopReceiverAddressAddView.getActivity(owner.view), 1);
			// A failed status posts its message. Otherwise a non-empty list opens the picker
			// at level 0, and anything else posts the empty-list notice.
			if (!cityListInfo.status.success)
				WeShopReceiverAddressAddView.getHandler(owner.view).post(new CityListResultTask(this, cityListInfo));
			else if (cityListInfo.hasCities) {
				Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(owner.view),
						BaseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cityListInfo", cityListInfo);
				bundle.putInt("level", 0);
				intent.putExtras(bundle);
				ActionItem actionItem = new ActionItem();
				actionItem.type = 200005;
				intent.putExtra("ActionItem", actionItem);
				// CityPickResultListener checks this request code, together with result code
				// 10000.
				WeShopReceiverAddressAddView.getActivity(owner.view).startActivityForResult(intent,
						60234);
			} else {
				WeShopReceiverAddressAddView.getHandler(owner.view).post(new CityListEmptyTask(
						this));
			}
			owner.view.progressDialog.dismiss();
		} catch (Exception e) {
			owner.view.progressDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(owner.view).post(new AddressNetworkErrorRunnable(owner.view));
		}
	}
}
