/*
 * Touch handler that drags view v vertically together with the InnerWebView's floating back view.
 * It shares lastTouchY and the touch-active and dragged flags with the back button's listener
 * through static accessors, so both buttons keep the same top and bottom. A release without a drag
 * hides both floating views and shows the toolbar, except when item.moduleType is 1. Returning
 * false leaves each event to other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewDragVisibilityListener implements View.OnTouchListener {
	
	private InnerWebView webView;
	private ActionItem item;

	public InnerWebViewDragVisibilityListener(InnerWebView webView,
                                                ActionItem item) {

		this.webView = webView;
		this.item = item;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Measured from the last accepted position, so moves under the 5 pixel threshold add
			// up. For example, with a last Y of 200, Y 203 is ignored and Y 206 moves both views
			// by 6.
			int offsetY = ((int) event.getRawY())
                    - InnerWebView.getLastTouchY(webView);
			int left = InnerWebView.getFloatingBackView(webView)
					.getLeft();
			int prevLeft = v.getLeft();
			int top = v.getTop() + offsetY;
			int right = InnerWebView.getFloatingBackView(webView)
					.getRight();
			int prevRight = v.getRight();
			int bottom = v.getBottom() + offsetY;
			// only a move of more than 5 pixels counts as a drag
			if (InnerWebView.isTouchActive(webView)
					&& (Math.abs(top - v.getTop()) > 5 || Math
                    .abs(bottom - v.getBottom()) > 5)) {
				// Clamps the top at 0 and the bottom at maxBottom, keeping the height. For
				// example, with height 50, a top of -20 becomes top 0 and bottom 50.
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > InnerWebView.getMaxBottom(webView)) {
					bottom = InnerWebView.getMaxBottom(webView);
					top = bottom - v.getHeight();
				}
				// Each view keeps its own left and right edges; only the vertical bounds are
				// shared.
				v.layout(prevLeft, top, prevRight,
						bottom);
				InnerWebView.getFloatingBackView(webView)
                        .layout(left, top, right, bottom);
				InnerWebView.setLastTouchY(webView,
						(int) event.getRawY());
				InnerWebView.setDragged(webView,
						true);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			InnerWebView.setLastTouchY(webView,
                    (int) event.getRawY());
			InnerWebView.setTouchActive(webView,
                    true);
			InnerWebView.setDragged(webView,
                    false);
			break;
		case MotionEvent.ACTION_UP:
			// a release without dragging hides the floating buttons and shows the toolbar
			if (!InnerWebView.isDragged(webView)
					&& item.moduleType != 1) {
				InnerWebView.getFloatingBackView(webView)
                        .setVisibility(View.GONE);
				InnerWebView.getFloatingToggleView(webView)
                        .setVisibility(View.GONE);
				InnerWebView.getToolbarView(webView)
                        .setVisibility(View.VISIBLE);
			}
			InnerWebView.setTouchActive(webView, false);
			break;
		}
		return false;
	}
}
