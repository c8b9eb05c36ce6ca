/*
 * Web client for the image viewer that reports page-load errors to the user and keeps the default
 * handling for finished pages.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2410172.ImageViewerActivity;
import cn.zhui.client2410172.R;

public final class ImageViewerWebClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ImageViewerWebClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onReceivedError(WebView view, int errorCode, String desc, String url) {
		// The toast text is the tip_error string, a colon and the description the WebView
		// supplied. The error code is not shown.
		Toast.makeText(activity, this.activity.getString(R.string.tip_error) + ": " + desc, Toast.LENGTH_LONG).show();
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
