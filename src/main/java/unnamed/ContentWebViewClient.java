/*
 * Intercepts every navigation in the article's web view. Picture links open
 * ImageViewDialogActivity, with the full address as SourceID. Other links are pushed onto the
 * view's history and then loaded. When a page finishes, network images are unblocked if the
 * ShowImg preference is 1.
 */
package unnamed;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2410172.ImageViewDialogActivity;
import cn.zhui.client2410172.view.ContentShowView;

import java.util.Locale;

/**
 * The article's web client: a link to a picture opens the picture preview, any other link loads in
 * place and joins the view's history; a finished page gets its pictures unless "ShowImg" is 0.
 */
public final class ContentWebViewClient extends WebViewClient {
	private ContentShowView view;

	public ContentWebViewClient(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Lowercasing and dropping everything from the first ? or # lets the extension test see
		// the bare path, e.g. A.JPG?w=2 becomes a.jpg.
		String path = url.toLowerCase(Locale.ROOT).replaceAll("[?#].*", "");
		if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")) {
			Intent intent = new Intent(ContentShowView.getHostActivity(view), ImageViewDialogActivity.class);
			// The original address, with its query and case, is passed on, not the trimmed path.
			intent.putExtra("SourceID", url);
			ContentShowView.getHostActivity(view).startActivity(intent);
		} else {
			ContentShowView.getHistory(view).push(url);
			webView.loadUrl(url);
		}
		// Returning true stops the web view from loading the address itself; for non-pictures,
		// loadUrl above has already done it.
		return true;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		// A missing preference counts as 1, so pictures are shown; any other value leaves the
		// block setting unchanged.
		if (ContentShowView.getPreferences(view).getInt("ShowImg", 1) == 1) {
			webView.getSettings().setBlockNetworkImage(false);
		}
	}
}
