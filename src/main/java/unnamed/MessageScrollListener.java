/*
 * Loads older message pages while the list sits at its top, as long as pages remain and no load is
 * running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
  private WeShopMessageHistroyListView view;
  
  public MessageScrollListener(WeShopMessageHistroyListView view) {
    this.view = view;
  }
  
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // load the next page of older messages once the top is reached
    if (WeShopMessageHistroyListView.getPageIndex(this.view) < WeShopMessageHistroyListView.getPageCount(this.view) && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
      // The page index moves on before the loader runs on a new thread. Because onScroll fires
      // often, only the isLoading check holds back a second start.
      WeShopMessageHistroyListView.nextPage(this.view);
      (new Thread(WeShopMessageHistroyListView.getLoader(this.view))).start();
    }
  }
  
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
