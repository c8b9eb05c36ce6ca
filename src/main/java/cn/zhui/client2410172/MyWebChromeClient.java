/*
 * Wraps another chrome client. The title and progress callbacks go straight on to that client,
 * while file-input requests are handled here. The newer onShowFileChooser goes through the
 * single-file openFileChooser, so both paths end at the same code.
 */
package cn.zhui.client2410172;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web screens' chrome client: a page's file input asks it to choose a file (the three forms
 * of openFileChooser that older web views call, and onShowFileChooser), and it hands the page's
 * title and load progress on to the client it wraps.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * The wrapped client. It receives every title and progress event unchanged.
	 */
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

	/** The host's file input (SDK 21 and later): the page's callback gets the file chosen through openFileChooser, or null. */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// A single chosen file becomes a one-element array, and null stays null. The
		// openFileChooser forms shown here answer at once, and they answer with null.
		openFileChooser(uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri }));
		// Returning true tells the web view this client took the request and will call
		// filePathCallback itself.
		return true;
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
