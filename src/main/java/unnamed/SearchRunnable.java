/*
 * Posts the typed comment through AppLog.postComment with the comment target, the reply ids and
 * the detail's info id. It then hands the result to the page's handler as a success or failure
 * runnable.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopDetailPageView;

final class SearchRunnable implements Runnable {
  final SearchClickListener2 owner;
  
  SearchRunnable(SearchClickListener2 owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    try {
      // drop the reply target once its prefix is no longer in the input
      if (WeShopDetailPageView.getReplyPrefix(this.owner.pageView) == null || WeShopDetailPageView.getCommentInput(this.owner.pageView).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.owner.pageView)) == -1) {
        // Zeroing both ids sends the text as a plain comment. For example, if the user deletes the
        // reply prefix from the input, indexOf gives -1 and the reply is dropped.
        WeShopDetailPageView.setReplyId(this.owner.pageView, 0L);
        WeShopDetailPageView.setReplyUserId(this.owner.pageView, 0L);
      }
      OperationResult result = AppLog.postComment(WeShopDetailPageView.getActivity(this.owner.pageView), WeShopDetailPageView.getCommentTarget(this.owner.pageView), WeShopDetailPageView.getCommentInput(this.owner.pageView).getText().toString(), WeShopDetailPageView.getReplyId(this.owner.pageView), WeShopDetailPageView.getReplyUserId(this.owner.pageView), WeShopDetailPageView.getDetail(this.owner.pageView).info.id, "");
      if (result.status.success) {
        WeShopDetailPageView.getHandler(this.owner.pageView).post(new SearchSuccessRunnable(this, result));
      } else {
        WeShopDetailPageView.getHandler(this.owner.pageView).post(new SearchFailRunnable(this, result));
      }
      WeShopDetailPageView.getProgressDialog(this.owner.pageView).dismiss();
    } catch (Exception e) {
      e.printStackTrace();
      // An exception only closes the dialog; no message is shown.
      WeShopDetailPageView.getProgressDialog(this.owner.pageView).dismiss();
    }
  }
}
