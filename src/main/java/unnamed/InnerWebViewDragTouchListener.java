/*
 * Touch handler that drags view v vertically together with the InnerWebView's floating toggle
 * view, and treats a plain tap as back. It shares lastTouchY and the touch-active and dragged
 * flags with the toggle's own listener through static accessors on InnerWebView. Because of that,
 * whichever button is touched, both move to the same top and bottom. Returning false leaves each
 * event to the view's other handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewDragTouchListener implements View.OnTouchListener {
	
	private InnerWebView webView;

	public InnerWebViewDragTouchListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Measured from the last accepted position, so small moves add up until they pass 5
			// pixels. For example, with a last Y of 100, Y 104 is ignored and Y 107 moves both
			// views by 7.
			int offsetY = ((int) event.getRawY())
                    - InnerWebView.getLastTouchY(webView);
			int left = v.getLeft();
			int prevLeft = InnerWebView.getFloatingToggleView(webView)
					.getLeft();
			int top = v.getTop() + offsetY;
			int right = v.getRight();
			int prevRight = InnerWebView.getFloatingToggleView(webView)
					.getRight();
			int bottom = v.getBottom() + offsetY;
			// only a move of more than 5 pixels counts as a drag
			if (InnerWebView.isTouchActive(webView)
					&& (Math.abs(top - v.getTop()) > 5 || Math
                    .abs(bottom - v.getBottom()) > 5)) {
				// Clamps to 0 through maxBottom while keeping the height. For example, with height
				// 60 and maxBottom 800, a bottom of 830 becomes 800 with top 740. If both limits
				// are crossed, the bottom clamp wins.
				if (top < 0) {
					top = 0;
					bottom = top + v.getHeight();
				}
				if (bottom > InnerWebView.getMaxBottom(webView)) {
					bottom = InnerWebView.getMaxBottom(webView);
					top = bottom - v.getHeight();
				}
				v.layout(left, top, right, bottom);
				InnerWebView.getFloatingToggleView(webView)
                        .layout(prevLeft, top, prevRight,
                                bottom);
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
			// a release without dragging acts as the back button
			if (!InnerWebView.isDragged(webView)) {
				if (InnerWebView.getWebView(webView).canGoBack()) {
					InnerWebView.getWebView(webView)
                            .goBack();
					if (InnerWebView.getHistory(webView)
							.size() > 1
							|| InnerWebView.getWebView(webView)
                            .canGoForward()) {
						InnerWebView.getForwardButton(webView)
								.setImageResource(
                                        R.drawable.web_forward_enabled);
					} else {
						InnerWebView.getForwardButton(webView)
								.setImageResource(
                                        R.drawable.web_forward_disabled);
					}
				} else {
					InnerWebView.getActivity(webView).finish();
				}
				
			}
			// Cleared so later moves are ignored until the next ACTION_DOWN.
			InnerWebView.setTouchActive(webView, false);
			break;
		}
		return false;
	}
}
