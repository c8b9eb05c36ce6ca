/*
 * After a passing login check, shows the progress dialog and starts SearchRunnable on a new
 * thread. That runnable sends the comment and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class SearchClickListener2 implements View.OnClickListener {
  final WeShopDetailPageView pageView;
  
  public SearchClickListener2(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    if (WeShopDetailPageView.checkLogin(this.pageView)) {
      WeShopDetailPageView.getProgressDialog(this.pageView).show();
      new Thread(new SearchRunnable(this)).start();
    }
  }
}
