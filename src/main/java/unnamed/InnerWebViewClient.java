/*
 * Drives navigation inside an InnerWebView. It records visited URLs in the view's history, and
 * when a page finishes it unblocks images, stores the title, posts a navigation update, syncs
 * cookies and starts a PageLoadTask. Load errors become toasts posted to the view's UI handler,
 * and SSL errors stop the load. Each URL first goes through AppLog.handleUrl, and its result
 * decides whether the WebView loads the link or the app handles it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;
	public InnerWebViewClient(InnerWebView webView)
	{
		super();
		this.webView=webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Only the description reaches the toast; the error code and the failing URL are not
		// passed on.
		InnerWebView.getUiHandler(webView).post(new ErrorToastRunnable2(this,description));
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling makes the WebView abandon any page with a certificate error instead of going
		// on to load it.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// jump pages of the app's own server are not recorded
		if(!(url.indexOf("Jump.aspx?")>=0&&url.startsWith(UrlHelper.getBaseUrl(view.getContext(),""))))
			InnerWebView.getHistory(webView).push(
				new HistoryEntry(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// 这里使图片在网页加载完后加载
		view.getSettings().setBlockNetworkImage(false);

    	// The title is stored before the navigation update is posted; a null title becomes an
    	// empty string, so later readers get a non-null value.
    	InnerWebView.setPageTitle(webView, view.getTitle());
    	if(InnerWebView.getPageTitle(webView) == null)
    		InnerWebView.setPageTitle(webView, "");
		// WebNavUpdater runs later on the UI handler and reads from this client.
		InnerWebView.getUiHandler(webView).post(new WebNavUpdater(this));

		CookieSyncManager.getInstance().sync(); // 立即同步到本地
		// Every finished page, reloads included, starts a new PageLoadTask for its URL.
		new PageLoadTask(InnerWebView.getActivity(webView), url, 0).execute(new Object[0]);
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Called for every URL before the redirect check, so it also runs for the redirect branch,
		// where its result is not used.
		UrlResult result = AppLog.handleUrl(InnerWebView.getActivity(webView), url);// 分析类型

		// For this redirect host, the link is also opened in an installed activity from one fixed
		// package name if one matches; the first match wins.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> list = InnerWebView.getActivity(webView).getPackageManager().queryIntentActivities(
                    intent, 0);
            for (ResolveInfo info : list) {
                if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
                    intent.setPackage(info.activityInfo.packageName);
                    InnerWebView.getActivity(webView).startActivity(intent);
                    break;
                }
            }
            // Returning false lets the WebView load the redirect URL itself as well, whether or
            // not an external activity was started.
            return false;
        }
		
		// Web URLs load in place, and the return value of the super call is ignored.
		if (result.isWebUrl) {
			super.shouldOverrideUrlLoading(view, url);
			return(false);
		}
		else if (result.type == ActionType.ACTIONGROUP) {
			// The group value must parse as an integer, otherwise parseInt throws
			// NumberFormatException out of this callback; for example, a value of "12" is
			// dispatched again as "actionitems:12".
			int action_actiongroup=Integer.parseInt(result.value);
			AppLog.handleUrl(InnerWebView.getActivity(webView),"actionitems:"+action_actiongroup);
		}
		
		// Every non-web URL, whether or not it is an action group, is consumed, so the WebView
		// does not navigate to it.
		return (true);
	}
}
