/*
 * Touch handler that paints a row with the selected colour on press and clears it to transparent
 * on release or cancel.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;

/** Highlights a row of the options screen while it is pressed; the tap itself goes on to the row. */
final class OptionTouchListener implements View.OnTouchListener {
	private final OptionListAdapter adapter;

	OptionTouchListener(OptionListAdapter adapter, int position) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(adapter.activity.getResources().getColor(R.color.list_row_selected_bg));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		// false leaves the event unconsumed, so the row's click listener still gets the tap.
		return false;
	}
}
