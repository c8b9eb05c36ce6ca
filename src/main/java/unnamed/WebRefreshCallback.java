/*
 * Refresh hook for the inner web view: it runs the script runner again with the view's script
 * argument, as WebNavUpdater also does.
 */
package unnamed;

import cn.zhui.client2410172.view.InnerWebView;

public final class WebRefreshCallback
    implements EvaluationRefreshAction
{
    private InnerWebView webView;

    public WebRefreshCallback(InnerWebView webView)
    {
        this.webView = webView;
    }

    public final void refresh()
    {
        InnerWebView.getScriptRunner(webView).execute(InnerWebView.getScriptArgument(webView), null);
    }
}
