/*
 * Dispatches the action of the second entry in the detail page's nav links on click. The list must
 * hold at least two entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class SecondNavClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public SecondNavClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
    ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).navLinks.get(1).action;
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
