/*
 * Handles a tap on the order view's receiver area. With no receiver on the order it opens the
 * receiver screen at once; otherwise it first fetches the default receiver on a new thread. Both
 * routes use request code 60234, whose result ReceiverInfoResultListener applies.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class ReceiverSelectClickListener implements
		android.view.View.OnClickListener {
	final WeShopOrderSubmitView view;

	public ReceiverSelectClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getProgressDialog(view).show();
		// When the order has no receiver, nothing is fetched: the screen opens at once with IsModify
		// false and IsFirst true.
		if (!WeShopOrderSubmitView.getData(view).hasReceiver) {
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view),
					BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent, 60234);
			// This route closes the dialog shown above itself; on the thread route
			// ReceiverInfoFetchTask closes it.
			WeShopOrderSubmitView.getProgressDialog(view).dismiss();
		} else {
			(new Thread(new ReceiverInfoFetchTask(this))).start();
		}
	}
}
