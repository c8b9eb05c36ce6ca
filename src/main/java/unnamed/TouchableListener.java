/*
 * On each touch, turns off the content layout's touch handling while the gallery is shown away
 * from its first item, and turns it on in every other case.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class TouchableListener implements TouchCallback {
  private WeShopDetailPageView pageView;
  
  public TouchableListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onTouched(MotionEvent event) {
    // For example, a shown gallery at item 2 gives false, while item 0 or a hidden gallery gives
    // true.
    if (WeShopDetailPageView.isGalleryShown(this.pageView) && WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition() != 0) {
      WeShopDetailPageView.getActivity(this.pageView).contentLayout.setTouchable(false);
    } else {
      WeShopDetailPageView.getActivity(this.pageView).contentLayout.setTouchable(true);
    }
  }
}
