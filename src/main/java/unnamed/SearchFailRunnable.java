/*
 * Shows the server's status message for a comment that failed to post on the detail page. It
 * reaches the page through SearchRunnable's owner listener.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopDetailPageView;

final class SearchFailRunnable implements Runnable {
  private SearchRunnable owner;
  private OperationResult result;
  
  SearchFailRunnable(SearchRunnable owner, OperationResult result) {
    this.owner = owner;
    this.result = result;
  }
  
  @Override
  public final void run() {
    WeShopDetailPageView.showMessage(this.owner.owner.pageView, WeShopDetailPageView.getActivity(this.owner.owner.pageView), result.status.message);
  }
}
