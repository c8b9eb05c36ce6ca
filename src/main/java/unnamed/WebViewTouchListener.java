/*
 * Handles touches on the inner web view. Unless the action item's showMode is 1, every touch event
 * hides the action panel and shows the top bar and toolbar. It also records horizontal positions
 * in the InnerWebView's downX and currentX fields. It lets the activity's content layout take
 * touches only when the page is scrolled to its left edge and the finger moves right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class WebViewTouchListener implements View.OnTouchListener {
	private InnerWebView webView;
	private ActionItem actionItem;
	public WebViewTouchListener(InnerWebView webView,ActionItem actionItem)
	{
		this.webView=webView;
		this.actionItem=actionItem;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(actionItem.showMode!=1)
		{
			InnerWebView.getActionPanel(webView).setVisibility(View.GONE);
			InnerWebView.getTopBar(webView).setVisibility(View.VISIBLE);
			InnerWebView.getToolbarView(webView).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				webView.downX = event.getX();
				break;
			
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				
				if (!v.hasFocus())
					v.requestFocus();
				break;
			
			case MotionEvent.ACTION_MOVE:
				webView.currentX = event.getX();
				int scrollView = v.getScrollX();
				// For example, down at x 100 and now at 160 gives 100-160 = -60, which is below 0,
				// so with a scroll of 0 the layout becomes touchable; any horizontal scroll or a
				// leftward move disables it.
				if (scrollView == 0&&webView.downX-webView.currentX<0) {
					InnerWebView.getActivity(webView).contentLayout.setTouchable(true);
				} else {
					InnerWebView.getActivity(webView).contentLayout.setTouchable(false);
				}
				break;
		}
		// Returning false lets the WebView still scroll and handle the touch itself.
		return false;
	}
}
