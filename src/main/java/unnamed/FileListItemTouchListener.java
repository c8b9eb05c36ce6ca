/*
 * A touch listener that swaps a file row's background: the selected colour on press, and the
 * striped colour for its position on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;

/** Colours a file row while a finger is on it, and gives it back its stripe after. */
final class FileListItemTouchListener implements View.OnTouchListener {
	private final int position;

	FileListItemTouchListener(FileListAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.list_selected));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Odd positions get lightdevider and even ones lightundevider, so position 3 turns
			// lightdevider and position 4 turns lightundevider.
			view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? R.color.lightdevider : R.color.lightundevider));
		}
		// Returning false leaves the event unconsumed, so the row's own click handling still runs.
		return false;
	}
}
