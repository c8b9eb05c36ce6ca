/*
 * Dispatches the more action of the detail page's comment section when a view is clicked. It
 * passes the page's activity and a null third argument to ActionDispatcher.doAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class DetailLinkClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public DetailLinkClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
    ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).comments.moreAction;
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
