/*
 * Web view client for a ModulePageView. It logs each page start and cancels loads that hit an SSL
 * error. When a page finishes, it turns image loading on, makes the web view visible, clears the
 * view's loading flag, syncs cookies and runs a PageLoadTask for that URL with mode 0. Links with
 * mailto, geo or tel schemes go to an ACTION_VIEW intent. Every other link goes through
 * AppLog.handleUrl, whose result decides whether the web view loads it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	
	private ModulePageView modulePageView;

	public ModulePageWebViewClient(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		AppLog.log("AppDebug", "onPageStarted:"+url);
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler sslerrorhandler, SslError sslerror) {
		// cancel stops the load with no prompt to the user.
		sslerrorhandler.cancel();
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		AppLog.log("AppDebug", "onPageFinished");
		super.onPageFinished(webview, url);
		webview.getSettings().setBlockNetworkImage(false);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(modulePageView,
                false);
		CookieSyncManager.getInstance().sync();
		new PageLoadTask(ModulePageView.getActivity(modulePageView), url, 0)
				.execute(new Object[0]);
	}

	@Override
	@SuppressWarnings("deprecation")
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			ModulePageView.getActivity(modulePageView).startActivity(intent);
			return true;
		}
		UrlResult result = AppLog.handleUrl(ModulePageView.getActivity(modulePageView),
				url);
		// Returning false lets the WebView load the URL itself; true means the app handled it or
		// dropped it.
		if (result.isWebUrl) {
			super.shouldOverrideUrlLoading(webview, url);
			return false;
		} else if (result.type == ActionType.ACTIONGROUP) {
			// parseInt throws on a non-numeric value, and the exception leaves this callback. For
			// example, "12" dispatches "actionitems:12".
			int i = Integer.parseInt(result.value);
			AppLog.handleUrl(ModulePageView.getActivity(modulePageView),
					"actionitems:" + i);
		}
		return true;
	}

}
