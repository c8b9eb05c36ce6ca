/*
 * Dispatches the contact action from the detail page's info on click, but only after
 * WeShopDetailPageView.checkLogin returns true for the page. When it returns false, the click does
 * nothing here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class ConditionalLinkClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public ConditionalLinkClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    if (WeShopDetailPageView.checkLogin(this.pageView)) {
      BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
      ActionItem actionItem = WeShopDetailPageView.getDetail(this.pageView).info.contactAction;
      ActionDispatcher.doAction(activity, actionItem, null);
    }
  }
}
