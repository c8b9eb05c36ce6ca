/*
 * On click, builds a fresh ActionItem with fixed action type and type values and
 * MyApplication.secondaryLinkUrl as its source, then dispatches it from the login view's activity.
 * LoginCheckTask sets that URL after a successful login check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.MyApplication;
import cn.zhui.client2410172.view.WeShopLoginView;

public final class FilterGClickListener implements View.OnClickListener {
  private WeShopLoginView view;
  
  public FilterGClickListener(WeShopLoginView view) {
    this.view = view;
  }
  
  @Override
  public final void onClick(View view) {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 20;
    actionItem.type = 10;
    actionItem.sourceId = MyApplication.secondaryLinkUrl;
    BaseActivity activity = WeShopLoginView.getActivity(this.view);
    ActionDispatcher.doAction(activity, actionItem, null);
  }
}
