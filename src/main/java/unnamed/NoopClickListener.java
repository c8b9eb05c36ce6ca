/*
 * Ignores clicks: the constructor drops its message history view argument, and onClick does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class NoopClickListener implements View.OnClickListener {
  public NoopClickListener(WeShopMessageHistroyListView weShopMessageHistroyListView) {
  }
  
  @Override
  public final void onClick(View view) {
  }
}
