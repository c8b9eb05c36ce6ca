/*
 * On a tap, builds a default ActionItem with only its type set, puts it into an Intent for
 * BaseActivity together with two false flags, and starts that Intent for a result from the list's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopReceiverAddressListView;

/** The list's add button: a new address opens (type 211, IsModify false). */
public final class ReceiverAddClickListener implements View.OnClickListener {
	private final WeShopReceiverAddressListView view;

	public ReceiverAddClickListener(WeShopReceiverAddressListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A fresh ActionItem is built on each tap, so no earlier action's fields carry over.
		ActionItem action = new ActionItem();
		action.type = 211;
		Intent intent = new Intent(WeShopReceiverAddressListView.getActivity(view), BaseActivity.class);
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", action);
		// The answer comes back to the list activity's onActivityResult under request code 60234,
		// so that handler must test for the same code.
		WeShopReceiverAddressListView.getActivity(view).startActivityForResult(intent, 60234);
	}
}
