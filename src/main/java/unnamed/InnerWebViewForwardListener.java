/*
 * Forward button for an InnerWebView. It moves forward in the web history only if the WebView can,
 * and it leaves the button image unchanged.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewForwardListener implements View.OnClickListener {
	
	private InnerWebView webView;

	public InnerWebViewForwardListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoForward())
			InnerWebView.getWebView(webView).goForward();
	}
}
