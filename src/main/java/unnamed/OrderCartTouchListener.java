/*
 * Touch handler that records the touched row's position on the adapter, marking which remark box
 * was last touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a shop row's remark box marks that row as the one whose box keeps the focus. */
final class OrderCartTouchListener implements View.OnTouchListener {
	private final OrderCartAdapter adapter;
	private final int position;

	OrderCartTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.selectedPosition = position;
		// false leaves the touch to the box itself, so it still gets the event.
		return false;
	}
}
