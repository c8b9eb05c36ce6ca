package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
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
			// Store a non-empty field d text on the view before the order fields below are read.
			if (!WeShopOrderSubmitView.d(owner.owner).getText().equals(""))
				WeShopOrderSubmitView.a(owner.owner, WeShopOrderSubmitView.d(owner.owner)
						.getText().toString());
			BaseActivity activity = WeShopOrderSubmitView.a(owner.owner);
			int buyCount = WeShopOrderSubmitView.e(owner.owner).g;
			long itemId = WeShopOrderSubmitView.e(owner.owner).a;
			long skuId = WeShopOrderSubmitView.e(owner.owner).b;
			String buyComment = WeShopOrderSubmitView.f(owner.owner);
			long receiverId = WeShopOrderSubmitView.g(owner.owner);
			String orderIdentity = WeShopOrderSubmitView.b(owner.owner).h;
			String deliver = WeShopOrderSubmitView.h(owner.owner);
			// BuyComment is percent-encoded because it is free text; the other values are appended
			// as they are.
			String url = UrlHelper.a(activity, "")
					+ "/weshop/order/WsOrderSubmit." + UrlHelper.b
					+ "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId="
					+ skuId + "&BuyComment="
					+ URLEncoder.encode(buyComment) + "&ReceiverId="
					+ receiverId + "&OrderIdentity=" + orderIdentity
					+ "&deliver=" + deliver + UrlHelper.a(activity);
			// Blocking request; the response body is parsed by OrderSubmitResponse.
			OrderSubmitResponse response = new OrderSubmitResponse(
					HttpClient.a(activity, url, 0, true, false));
			// Close the progress dialog before branching so that every outcome closes it; the
			// catch also closes it.
			WeShopOrderSubmitView.c(owner.owner).dismiss();
			if (response.b.a) {
				// On success, c chooses between the pay screen and the purchase-done screen. Both
				// take toUID from the first order item: field c here, field b in the other branch.
				if (response.c) {
					Intent intent = new Intent(WeShopOrderSubmitView.a(owner.owner),
							WeShopPayActivity.class);
					// get(0) throws on an empty item list, and that is caught below.
					intent.putExtra("toUID",
							((OrderItem) WeShopOrderSubmitView.b(owner.owner).f.get(0)).c);
					intent.putExtra("TID", response.a);
					// The same request code is used for every screen launched from these views.
					WeShopOrderSubmitView.a(owner.owner).startActivityForResult(
							intent, 60234);
				} else {
					Intent intent = new Intent(WeShopOrderSubmitView.a(owner.owner),
							BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.b = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID",
							((OrderItem) WeShopOrderSubmitView.b(owner.owner).f.get(0)).b);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.a(owner.owner).startActivityForResult(
							intent, 60234);
				}
			} else {
				// On failure, the server message b.b is shown through i(view)'s queue.
				WeShopOrderSubmitView.i(owner.owner).post(new OrderSubmitResultTask(
						this, response));
			}
		} catch (Exception e) {
			WeShopOrderSubmitView.c(owner.owner).dismiss();
			e.printStackTrace();
		}
	}
}
