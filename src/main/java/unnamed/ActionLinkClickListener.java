/*
 * Dispatches the link action stored in the detail page's info when a view is clicked. It passes
 * the page's activity and a null third argument to ActionDispatcher.doAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class ActionLinkClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public ActionLinkClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
    ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).info.linkAction;
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
