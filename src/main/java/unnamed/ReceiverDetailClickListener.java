/*
 * Opens one saved receiver's detail screen: a fresh action of type 212 and the receiver go as
 * extras to BaseActivity, which is started for a result so the address list hears how the detail
 * screen ended.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopReceiverAddressListView;

/** A saved receiver's detail button: its detail opens (type 212). */
final class ReceiverDetailClickListener implements View.OnClickListener {
	private final WeShopReceiverAddressListView view;
	private final ReceiverInfo receiver;

	ReceiverDetailClickListener(WeShopReceiverAddressListView view, ReceiverInfo receiver) {
		this.view = view;
		this.receiver = receiver;
	}

	@Override
	public void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 212;
		Intent intent = new Intent(WeShopReceiverAddressListView.getActivity(view), BaseActivity.class);
		intent.putExtra("ReceiverInfo", receiver);
		intent.putExtra("ActionItem", action);
		// Request code 60234 is the one ReceiverListResultListener checks; when 10001 or 10003
		// comes back with it, the list reloads.
		WeShopReceiverAddressListView.getActivity(view).startActivityForResult(intent, 60234);
	}
}
