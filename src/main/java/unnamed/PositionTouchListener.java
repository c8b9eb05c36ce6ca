/*
 * Swaps a row's background colour as touches start and end, choosing the resting colour from the
 * row's position.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;

/** Highlights a plain row of the card list while it is pressed, then gives it back its row colour. */
final class PositionTouchListener implements View.OnTouchListener {
	private final CListFullAdapter adapter;
	private final int position;

	PositionTouchListener(CListFullAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only down, up and cancel change the colour, so a move keeps the highlight.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(adapter.activity.getResources().getColor(R.color.list_row_selected_bg));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Odd positions get list_row_bg and even positions get list_row_bg_alt; for example,
			// row 3 gets list_row_bg and row 4 gets the alternate colour.
			view.setBackgroundColor(adapter.activity.getResources().getColor(position % 2 == 1 ? R.color.list_row_bg : R.color.list_row_bg_alt));
		}
		// Returning false leaves the event unconsumed, so the row's own click handling still runs.
		return false;
	}
}
