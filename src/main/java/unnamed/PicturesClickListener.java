/*
 * Opens a BaseActivity with the detail page's pictures in the Pictures extra. It also passes a
 * fresh ActionItem, whose only set field is a fixed type, in the ActionItem extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public PicturesClickListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), BaseActivity.class);
    intent.putExtra("Pictures", WeShopDetailPageView.getDetail(this.pageView).pictures);
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200002;
    intent.putExtra("ActionItem", actionItem);
    WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
  }
}
