/*
 * Click handler for a goods row's second button: on tap it passes actions.get(1) and the adapter's
 * activity to the dispatcher, so the row needs two actions.
 */
package unnamed;

import android.view.View;

/** A tap on a goods row's second button: its second action, run by the dispatcher. */
final class OrderDetailItemSecondClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderDetailItem item;

	OrderDetailItemSecondClickListener(OrderDetailAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(adapter.activity, item.actions.get(1), null);
	}
}
