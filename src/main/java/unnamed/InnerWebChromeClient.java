/*
 * Lets pages in an InnerWebView pick files for upload, and shows JavaScript alerts as native
 * dialogs. Each openFileChooser overload stores the WebView's ValueCallback on the InnerWebView.
 * It then launches a GET_CONTENT chooser from the view's activity with request code 1. The hosting
 * activity's result handling therefore has to deliver the picked file to that stored callback. The
 * two- and three-argument overloads offer only images; the one-argument overload offers any type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2410172.MyWebChromeClient;
import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	
	private InnerWebView webView;

	/**
	 * The given client goes to MyWebChromeClient's constructor.
	 */
	public InnerWebChromeClient(InnerWebView webView, WebChromeClient _webChromeClient) {
		super(_webChromeClient);

		this.webView = webView;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public final void openFileChooser(ValueCallback callback,
			String acceptType, String capture) {
		// Replaces any stored callback. acceptType and capture are ignored, and only images are
		// offered.
		InnerWebView.setUploadCallback(webView,
                callback);
		Intent intent = new Intent(
				"android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		InnerWebView.getActivity(webView)
				.startActivityForResult(Intent.createChooser(
                        intent, "完成操作需要使用"), 1);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public final void openFileChooser(
			ValueCallback callback, String acceptType) {
		InnerWebView.setUploadCallback(webView,
                callback);
		Intent intent = new Intent(
				"android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		InnerWebView.getActivity(webView)
				.startActivityForResult(Intent.createChooser(
                        intent, "完成操作需要使用"), 1);
	}

	@Override
	public final void openFileChooser(
			ValueCallback callback) {
		// While a callback is still stored, a new request returns without opening a chooser, and
		// its callback is never stored.
		if (InnerWebView.getUploadCallback(webView) != null)
			return;
		InnerWebView.setUploadCallback(webView,
                callback);
		Intent intent = new Intent(
				"android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("*/*");
		InnerWebView.getActivity(webView)
				.startActivityForResult(Intent.createChooser(
                        intent, "选择文件"), 1);
	}
	
	/**
	 * The JsResult is cancelled right away, not when the dialog closes, so the page's script
	 * continues without waiting for the user. Returning true stops WebView from showing its own
	 * alert.
	 */
	@Override
	public final boolean onJsAlert(WebView webview, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(InnerWebView.getActivity(webView))
				.setTitle(R.string.prompt)
				.setMessage(message)
				.setNegativeButton(
						R.string.dialog_close,
						new JsAlertCloseListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		result.cancel();
		return true;
	}
}
