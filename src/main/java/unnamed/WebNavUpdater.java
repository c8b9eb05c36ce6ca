/*
 * Sets the web view's forward button image to enabled when the view's own history holds more than
 * one entry or the WebView can go forward. It then runs the view's script runner with its script
 * argument.
 */
package unnamed;

import cn.zhui.client2410172.view.InnerWebView;

final class WebNavUpdater
    implements Runnable
{

    private InnerWebViewClient client;

    WebNavUpdater(InnerWebViewClient client)
    {
        this.client = client;
    }

    public final void run()
    {
        if(InnerWebView.getHistory(client.webView).size() > 1 || InnerWebView.getWebView(client.webView).canGoForward())
            InnerWebView.getForwardButton(client.webView).setImageResource(R.drawable.web_forward_enabled);
        else
            InnerWebView.getForwardButton(client.webView).setImageResource(R.drawable.web_forward_disabled);
        InnerWebView.getScriptRunner(client.webView).execute(InnerWebView.getScriptArgument(client.webView), null);
    }
}
