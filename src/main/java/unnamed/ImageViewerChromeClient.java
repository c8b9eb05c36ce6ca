/*
 * Mirrors the WebView's load progress into the activity's window progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2410172.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ImageViewerChromeClient(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int progress) {
		// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 45 percent
		// becomes 4500.
		this.activity.setProgress(progress * 100);
	}
}
