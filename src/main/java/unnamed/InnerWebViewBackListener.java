/*
 * Back button for an InnerWebView. It steps back in the web history when it can, otherwise it
 * finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewBackListener implements View.OnClickListener {
	
	private InnerWebView webView;

	public InnerWebViewBackListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final void onClick(View v) {
		if (InnerWebView.getWebView(webView).canGoBack()) {
			InnerWebView.getWebView(webView).goBack();
			// The forward image shows enabled when getHistory holds more than one entry or the
			// WebView can go forward. This changes only the image, not whether forward works.
			if (InnerWebView.getHistory(webView).size() > 1
					|| InnerWebView.getWebView(webView).canGoForward()) {
				InnerWebView.getForwardButton(webView).setImageResource(
                        R.drawable.web_forward_enabled);
			} else {
				InnerWebView.getForwardButton(webView).setImageResource(
                        R.drawable.web_forward_disabled);
			}
			return;
		}
		InnerWebView.getActivity(webView).finish();
	}
}
