/*
 * Dispatches the action of the third entry in the detail page's nav links on click. The list must
 * hold at least three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class ThirdNavClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public ThirdNavClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
    ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).navLinks.get(2).action;
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
