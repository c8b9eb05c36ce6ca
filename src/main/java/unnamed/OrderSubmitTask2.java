/*
 * Submits an order off the UI thread. It reads the buy item, comment, receiver id, order identity
 * and delivery choice from the order view, sends them as one GET request and parses the reply into
 * an OrderSubmitResponse. The progress dialog is dismissed as soon as the reply arrives, before
 * any branch runs. A successful reply opens either the pay screen or another screen, both with
 * request code 60234. A failed reply or an exception shows an alert through the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.WeShopPayActivity;
import cn.zhui.client2410172.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask2 implements Runnable {
	final OrderSubmitButtonListener owner;

	OrderSubmitTask2(OrderSubmitButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// Store a non-empty comment box text on the view before the order fields below are read.
			if (!WeShopOrderSubmitView.getCommentInput(owner.owner).getText().toString().equals(""))
				WeShopOrderSubmitView.setComment(owner.owner, WeShopOrderSubmitView.getCommentInput(owner.owner)
						.getText().toString());
			BaseActivity activity = WeShopOrderSubmitView.getActivity(owner.owner);
			// The count that QuantityConfirmListener commits to the buy item; a change cancelled
			// in the quantity dialog is not sent.
			int buyCount = WeShopOrderSubmitView.getBuyItem(owner.owner).count;
			long itemId = WeShopOrderSubmitView.getBuyItem(owner.owner).itemId;
			long skuId = WeShopOrderSubmitView.getBuyItem(owner.owner).skuId;
			String buyComment = WeShopOrderSubmitView.getComment(owner.owner);
			// The id that ReceiverInfoResultListener stores after the receiver screen returns.
			long receiverId = WeShopOrderSubmitView.getReceiverId(owner.owner);
			String orderIdentity = WeShopOrderSubmitView.getData(owner.owner).orderIdentity;
			String deliver = WeShopOrderSubmitView.getDeliver(owner.owner);
			// Only the comment is URL-encoded; every other value is appended as its plain string
			// form.
			String url = UrlHelper.getBaseUrl(activity, "")
					+ "/weshop/order/WsOrderSubmit." + UrlHelper.pageExtension
					+ "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId="
					+ skuId + "&BuyComment="
					+ URLEncoder.encode(buyComment) + "&ReceiverId="
					+ receiverId + "&OrderIdentity=" + orderIdentity
					+ "&deliver=" + deliver + UrlHelper.getCommonParams(activity);
			OrderSubmitResponse response = new OrderSubmitResponse(
					HttpClient.fetch(activity, url, 0, true, false));
			WeShopOrderSubmitView.getProgressDialog(owner.owner).dismiss();
			if (response.status.success) {
				// On success, needPay chooses between the pay screen and the purchase-done screen. Both
				// take toUID from the first order item: its seller's uid.
				if (response.needPay) {
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.owner),
							WeShopPayActivity.class);
					intent.putExtra("toUID",
							WeShopOrderSubmitView.getData(owner.owner).items.get(0).sellerUid);
					// "TID" carries the order id from the reply to the pay screen.
					intent.putExtra("TID", response.orderId);
					WeShopOrderSubmitView.getActivity(owner.owner).startActivityForResult(
							intent, 60234);
				} else {
					Intent intent = new Intent(WeShopOrderSubmitView.getActivity(owner.owner),
							BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID",
							WeShopOrderSubmitView.getData(owner.owner).items.get(0).sellerUid);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(owner.owner).startActivityForResult(
							intent, 60234);
				}
			} else {
				// On failure, the server message is shown through the view's handler.
				WeShopOrderSubmitView.getHandler(owner.owner).post(new OrderSubmitResultTask(
						this, response));
			}
		} catch (Exception e) {
			// The request or parsing can throw before the dismiss above runs, so the dialog is
			// dismissed here too.
			WeShopOrderSubmitView.getProgressDialog(owner.owner).dismiss();
			e.printStackTrace();
			// A failed request says so: the order was not placed.
			WeShopOrderSubmitView.getHandler(owner.owner).post(new Runnable() {
				public void run() {
					BaseActivity activity = WeShopOrderSubmitView.getActivity(owner.owner);
					WeShopOrderSubmitView.showAlert(owner.owner, activity, activity.getString(R.string.network_error));
				}
			});
		}
	}
}
