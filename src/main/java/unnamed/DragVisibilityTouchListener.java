/*
 * Uses the same drag handling as DragTouchListener, but here the view this listener is attached to
 * moves together with the drag bar, within 0 and the bottom limit. A release without a drag hides
 * both bars and shows the show-bar button, unless the action item's showMode is 1. Last Y and the
 * touch-down and dragged flags live in the shared ContentShowView, so both listeners read and
 * write the same fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

public final class DragVisibilityTouchListener implements View.OnTouchListener {
	private ContentShowView contentView;
	private ActionItem actionItem;
	public DragVisibilityTouchListener(ContentShowView contentView,ActionItem actionItem)
	{
		this.contentView=contentView;
		this.actionItem=actionItem;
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
			// Only a tap hides the bars, and only when showMode is not 1; a release after a drag
			// leaves them visible.
			if(!ContentShowView.isDragged(contentView)&&actionItem.showMode!=1)
			{
				ContentShowView.getDragBar(contentView).setVisibility(View.GONE);
				ContentShowView.getActionBar(contentView).setVisibility(View.GONE);
				ContentShowView.getShowBarButton(contentView).setVisibility(View.VISIBLE);
			}
			ContentShowView.setTouchDown(contentView,false);
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset from the last recorded Y; for example, a last Y of 300 and a raw Y of 290
			// give -10, which moves both bars up 10 pixels.
			curentY = (int) event.getRawY() - ContentShowView.getLastY(contentView);
			int vLeft1 = ContentShowView.getDragBar(contentView).getLeft();
            int vLeft2 = v.getLeft();
			int vTop1 = v.getTop() + curentY;
            int vRight1 = ContentShowView.getDragBar(contentView).getRight();
            int vRight2 = v.getRight();
			int vBottom1 = v.getBottom() + curentY;
			if(ContentShowView.isTouchDown(contentView)&&(Math.abs(vTop1-v.getTop())>5||Math.abs(vBottom1-v.getBottom())>5))
			{
				// Clamp at the top: a computed top of -12 becomes 0, and the bottom becomes the
				// view height.
				if (vTop1 < 0) {
					vTop1 = 0;
					vBottom1 = 0 + v.getHeight();
				}
				if (vBottom1 > ContentShowView.getBottomLimit(contentView)) {
					vBottom1 = ContentShowView.getBottomLimit(contentView);
					vTop1 = ContentShowView.getBottomLimit(contentView) - v.getHeight();
				}
				v.layout(vLeft2, vTop1, vRight2, vBottom1);
				ContentShowView.getDragBar(contentView).layout(vLeft1, vTop1, vRight1, vBottom1);
				// Last Y is reset only after an accepted move, so moves below the threshold add up
				// across events.
				ContentShowView.setLastY(contentView,(int) event.getRawY());// 记录下这次离开的Y坐标
				ContentShowView.setDragged(contentView,true);
			}
			break;
		default:break;
		}
		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
