/*
 * Reload button for an InnerWebView: each click reloads the WebView's current page, whatever its
 * loading state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewReloadListener implements View.OnClickListener {
	
	private InnerWebView webView;

	public InnerWebViewReloadListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		InnerWebView.getWebView(webView).reload();
	}
}
