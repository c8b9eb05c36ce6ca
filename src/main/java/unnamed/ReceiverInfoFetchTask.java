/*
 * Loads the default receiver off the UI thread through AppLog.getDefaultReceiver. It then opens
 * the receiver screen with that receiver as the "ReceiverInfo" extra for request code 60234, and
 * ReceiverInfoResultListener handles the result. The dialog shown by ReceiverSelectClickListener
 * is dismissed on both paths. A failure is only printed, so no screen opens and no message
 * appears.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopOrderSubmitView;

final class ReceiverInfoFetchTask implements Runnable {
	private ReceiverSelectClickListener owner;

	ReceiverInfoFetchTask(ReceiverSelectClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			ReceiverInfo result = AppLog.getDefaultReceiver((Context) WeShopOrderSubmitView.getActivity(owner.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.view),
					BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 210;
			intent.putExtra("ReceiverInfo", result);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderSubmitView.getActivity(owner.view).startActivityForResult(intent, 60234);
			WeShopOrderSubmitView.getProgressDialog(owner.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderSubmitView.getProgressDialog(owner.view).dismiss();
		}
	}
}
