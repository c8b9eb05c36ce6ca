/*
 * Holds no state; its constructor ignores the HtmlModeActivity it is given.
 */
package unnamed;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlModeStub
{
  public HtmlModeStub(HtmlModeActivity activity)
  {
  }
}
