/*
 * WebViewClient for HtmlModeActivity. It posts load errors to the activity's UI handler, records
 * visited pages in the activity's history, updates the title and runs PageLoadTask when a page
 * finishes, and lets AppLog.handleUrl decide whether a link loads in the WebView or is taken over
 * by the app.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2410172.HtmlModeActivity;
import unnamed.R;

public final class HtmlModeWebViewClient extends WebViewClient
{
  final HtmlModeActivity activity;

  public HtmlModeWebViewClient(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
	 // Any SSL error cancels the load of that page, and the handler offers no way to proceed.
	 handler.cancel();
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
	activity.uiHandler.post(new HtmlErrorRunnable(this, description));
  }

  @Override
  public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
  {
    // A URL is skipped only when it both contains "Jump.aspx?" and starts with the app's base URL;
    // all other URLs are pushed.
    if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(UrlHelper.getBaseUrl(view.getContext(), "")))) {
      activity.history.push(new HistoryEntry(url, false, true));
    }
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
	// Network images are allowed once the page finishes loading.
	view.getSettings().setBlockNetworkImage(false);
    // When hideTitle is off, the page title parsed as HTML becomes the activity title, or a
    // placeholder when the page has none; pageTitle keeps the raw value.
    if (!activity.config.hideTitle)
    {
      if (view.getTitle() != null) {
    	  activity.setTitle(Html.fromHtml(view.getTitle()));
      } else {
    	  activity.setTitle(R.string.tip_laoding_notitle);
      }
      activity.pageTitle = view.getTitle();
    }
    // Cookies are synced to storage after each finished page.
    CookieSyncManager.getInstance().sync();
    new PageLoadTask(activity, url, 0).execute(new Object[0]);
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
	UrlResult urlResult = AppLog.handleUrl(this.activity, url);
	boolean bool;
    // False lets the WebView load a web URL itself; true means the app took the URL. An action
    // group's value is parsed as an int and handled again as an "actionitems:" URL, so "12"
    // becomes "actionitems:12", and a non-numeric value throws NumberFormatException.
    if (urlResult.isWebUrl) {
    	super.shouldOverrideUrlLoading(view, url);
    	bool = false;
    } else if (urlResult.type == ActionType.ACTIONGROUP) {
    	int groupId = Integer.parseInt(urlResult.value);
    	AppLog.handleUrl(activity, "actionitems:" + groupId);
    	bool = true;
    } else {
    	bool = true;
    }
    return bool;
  }	         
}
