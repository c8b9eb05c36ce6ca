/*
 * Dispatches the action of the first entry in the detail page's nav links on click. The list must
 * hold at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class FirstNavClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public FirstNavClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
    ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).navLinks.get(0).action;
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
