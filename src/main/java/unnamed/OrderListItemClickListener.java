/*
 * Captures the binder and one order when it is built, and hands that same order to the binder's
 * showOrder on every tap.
 */
package unnamed;

import android.view.View;

/** A tap on an order's row: the list opens that order. */
final class OrderListItemClickListener implements View.OnClickListener {
	private final WeShopOrderBinder binder;
	private final ShopOrder order;

	OrderListItemClickListener(WeShopOrderBinder binder, ShopOrder order) {
		this.binder = binder;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order shown is the one captured at construction, not anything read from the tapped
		// view.
		binder.showOrder(order);
	}
}
