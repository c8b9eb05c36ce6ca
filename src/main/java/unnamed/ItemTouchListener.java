package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.R;

/** Highlights a person page's feed row while it is pressed; the tap itself goes on to the row. */
final class ItemTouchListener implements View.OnTouchListener {
	private final FeedItemAdapter adapter;

	ItemTouchListener(FeedItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(adapter.activity.getResources().getColor(R.color.list_row_selected_bg));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(adapter.activity.getResources().getColor(R.color.list_row_bg));
		}
		return false;
	}
}
