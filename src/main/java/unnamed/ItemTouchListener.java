/*
 * Sets the pressed colour on ACTION_DOWN and the normal row colour on ACTION_UP or ACTION_CANCEL;
 * returning false leaves the event unconsumed, so clicks still reach the row.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.zhui.client2410172.R;

/** Highlights a card row while it is pressed; the tap itself goes on to the row. */
final class ItemTouchListener implements View.OnTouchListener {

	ItemTouchListener(BaseAdapter adapter) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.list_row_selected_bg));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(view.getResources().getColor(R.color.list_row_bg));
		}
		return false;
	}
}
