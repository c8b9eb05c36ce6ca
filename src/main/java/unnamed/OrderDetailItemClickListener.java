/*
 * Click handler binding one goods row: on tap it passes that row's detail action and the adapter's
 * activity to ActionDispatcher.doAction.
 */
package unnamed;

import android.view.View;

/** A tap on the goods row: the action that opens its goods, run by the dispatcher. */
final class OrderDetailItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderDetailItem item;

	OrderDetailItemClickListener(OrderDetailAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(adapter.activity, item.detail, null);
	}
}
