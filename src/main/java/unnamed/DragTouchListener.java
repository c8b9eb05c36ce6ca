/*
 * Lets the user drag a bar vertically and treats a tap without a drag as a back action. On down it
 * records the raw Y and clears the dragged flag in the shared ContentShowView state. Each move
 * beyond 5 pixels shifts this view and the action bar together, clamped between 0 and the view's
 * bottom limit, and marks a drag. On up, an undragged tap goes back in history, or finishes the
 * activity when no earlier entry remains.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

public final class DragTouchListener implements View.OnTouchListener {
	private ContentShowView contentView;
	public DragTouchListener(ContentShowView contentView)
	{
		this.contentView=contentView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int curentY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ContentShowView.setLastY(contentView,(int) event.getRawY());
			ContentShowView.setTouchDown(contentView,true);
			ContentShowView.setDragged(contentView,false);
			break;
		case MotionEvent.ACTION_UP:
			if(!ContentShowView.isDragged(contentView))
			{
				// More than one entry means there is a page to return to; with one or none the
				// activity is finished instead.
				if(ContentShowView.getHistory(contentView).size()>1)
					contentView.goBack();
				else
					ContentShowView.getHostActivity(contentView).finish();
			}
			ContentShowView.setTouchDown(contentView,false);
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset since the last recorded Y; for example, a last Y of 400 and a raw Y of 430
			// give 30, which moves the bar down 30 pixels.
			curentY = (int) event.getRawY() - ContentShowView.getLastY(contentView);
			int vLeft1 = v.getLeft();
            int vLeft2 = ContentShowView.getActionBar(contentView).getLeft();
			int vTop1 = v.getTop() + curentY;
            int vRight1 = v.getRight();
            int vRight2 = ContentShowView.getActionBar(contentView).getRight();
			int vBottom1 = v.getBottom() + curentY;
			// Moves of 5 pixels or less are ignored, so a tap with slight jitter still counts as a
			// tap on release.
			if(ContentShowView.isTouchDown(contentView)&&(Math.abs(vTop1-v.getTop())>5||Math.abs(vBottom1-v.getBottom())>5))//如果在dragbar上down，又有移动
			{
				if (vTop1 < 0) {
					vTop1 = 0;
					vBottom1 = 0 + v.getHeight();
				}
				// Clamp at the bottom: with a limit of 800, a height of 60 and a computed bottom
				// of 820, the bar ends up with top 740 and bottom 800.
				if (vBottom1 > ContentShowView.getBottomLimit(contentView)) {
					vBottom1 = ContentShowView.getBottomLimit(contentView);
					vTop1 = ContentShowView.getBottomLimit(contentView) - v.getHeight();
				}
				v.layout(vLeft1, vTop1, vRight1, vBottom1);
				ContentShowView.getActionBar(contentView).layout(vLeft2, vTop1, vRight2, vBottom1);
				// Last Y is updated only after an accepted move, so small moves add up until
				// together they pass the threshold.
				ContentShowView.setLastY(contentView,(int) event.getRawY());// 记录下这次离开的Y坐标
				ContentShowView.setDragged(contentView,true);
			}
			break;
		default:break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
