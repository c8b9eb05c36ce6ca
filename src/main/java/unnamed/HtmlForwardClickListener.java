/*
 * Forward button for the HTML screen: moves the WebView one page forward when it has forward
 * history, and does nothing otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlForwardClickListener
  implements View.OnClickListener
{
  private HtmlModeActivity activity;

  public HtmlForwardClickListener(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    if (this.activity.webView.canGoForward()) {
    	this.activity.webView.goForward();
    }
  }
}
