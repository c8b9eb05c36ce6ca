/*
 * Click listener that reloads the current page of the HTML activity's WebView, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlReloadClickListener
  implements View.OnClickListener
{
  private HtmlModeActivity activity;

  public HtmlReloadClickListener(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  @Override
public final void onClick(View view)
  {
    this.activity.webView.reload();
  }
}
