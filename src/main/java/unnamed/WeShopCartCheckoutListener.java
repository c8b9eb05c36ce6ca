/*
 * Opens the order-confirmation screen for the whole cart. It comma-joins every entry's cart id
 * into an action of type 200006, then starts BaseActivity for a result with that action as its
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopCartView;

/** The cart's checkout: the order of all its entries opens to be confirmed (type 200006, their ids in SourceID). */
public final class WeShopCartCheckoutListener implements View.OnClickListener {
	private final WeShopCartView view;

	public WeShopCartCheckoutListener(WeShopCartView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		StringBuilder ids = new StringBuilder();
		for (CartItem item : WeShopCartView.getCart(view).items) {
			// A comma goes before every id except the first: ids 7, 9 and 12 give "7,9,12", and an
			// empty cart gives "".
			ids.append(ids.length() > 0 ? "," : "").append(item.cartId);
		}
		ActionItem action = new ActionItem();
		action.type = 200006;
		action.title = "确认订单";
		action.sourceId = ids.toString();
		Intent intent = new Intent(WeShopCartView.getActivity(view), BaseActivity.class);
		intent.putExtra("ActionItem", action);
		// The cart's activity gets the result back under request code 60234.
		WeShopCartView.getActivity(view).startActivityForResult(intent, 60234);
	}
}
