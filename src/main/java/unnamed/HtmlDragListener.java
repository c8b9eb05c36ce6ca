/*
 * Lets the user drag a view vertically, with the activity's toolbar following it, and treats a tap
 * without movement as collapsing the toolbar. The gesture state (last raw Y, moved flag, dragging
 * flag) lives on HtmlModeActivity, so DOWN must arrive before MOVE and UP for the deltas to be
 * right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlDragListener implements View.OnTouchListener {

	private HtmlModeActivity activity;

	public HtmlDragListener(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				HtmlModeActivity.setLastTouchY(activity, (int) event.getRawY());
				HtmlModeActivity.setTouchMoved(activity, false);
				HtmlModeActivity.setDragging(activity, true);
				break;
			}
			// A tap with no accepted move shows the collapsed bar and hides the toolbar and its
			// background, unless the collapsed bar is already visible.
			case MotionEvent.ACTION_UP: {
				if (!HtmlModeActivity.isTouchMoved(activity) &&
						HtmlModeActivity.getCollapsedBar(activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getCollapsedBar(activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getToolbar(activity).setVisibility(View.GONE);
					HtmlModeActivity.getToolbarBackground(activity).setVisibility(View.GONE);
				}
				HtmlModeActivity.setDragging(activity, false);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Raw screen coordinates are used so the view's own movement does not distort the
				// delta.
				int y = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(activity);
				int headerLeft = HtmlModeActivity.getToolbar(activity).getLeft();
				int headerRight = HtmlModeActivity.getToolbar(activity).getRight();
				int left = v.getLeft();
				int right = v.getRight();
				int top = v.getTop() + y;
				int bottom = v.getBottom() + y;
				// Moves of 5 pixels or less leave lastTouchY unchanged, so jitter builds up until
				// it passes the threshold; for example, two 3-pixel moves give one 6-pixel jump.
				if (HtmlModeActivity.isDragging(activity) &&
						(Math.abs(top - v.getTop()) > 5 ||
						Math.abs(bottom - v.getBottom()) > 5)) {
					// 移动到顶部
					if (top < 0) {
						bottom = v.getHeight() + 0;
						top = 0;
					}
					// 移动到底部
					if (bottom > HtmlModeActivity.getMaxBottom(activity)) {
						bottom = HtmlModeActivity.getMaxBottom(activity);
						top = bottom - v.getHeight();
					}
					// The bottom clamp runs after the top clamp, so a view taller than
					// getMaxBottom ends up pinned to the bottom with a negative top.
					v.layout(left, top, right, bottom);
					HtmlModeActivity.getToolbar(activity).layout(headerLeft, top, headerRight, bottom);
					HtmlModeActivity.setLastTouchY(activity, (int) event.getRawY());
					HtmlModeActivity.setTouchMoved(activity, true);
				}
				break;
			}
		}
		return false;
	}
}
