package cn.zhui.client2410172;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web screens' chrome client: a page's file input asks it to choose a file (the three forms
 * of openFileChooser that web views call), and it hands the page's title and load progress on to
 * the client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient {
	private final WebChromeClient sub;

	public MyWebChromeClient(WebChromeClient sub) {
		this.sub = sub;
	}

	/** A file input of the page: the callback gets the chosen file, or null. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		uploadMsg.onReceiveValue(null);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		sub.onReceivedTitle(view, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		sub.onProgressChanged(view, newProgress);
	}
}
