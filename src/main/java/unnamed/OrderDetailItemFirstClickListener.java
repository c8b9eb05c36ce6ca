/*
 * Click handler for a goods row's first button: on tap it passes actions.get(0) and the adapter's
 * activity to the dispatcher, so the row needs one action.
 */
package unnamed;

import android.view.View;

/** A tap on a goods row's first button: its first action, run by the dispatcher. */
final class OrderDetailItemFirstClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderDetailItem item;

	OrderDetailItemFirstClickListener(OrderDetailAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(adapter.activity, item.actions.get(0), null);
	}
}
