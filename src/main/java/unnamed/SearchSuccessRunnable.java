/*
 * Applies a posted comment to the detail page. It empties and unfocuses the input, hides the
 * keyboard, restores the input's normal background, puts the new comment first in the shown
 * comments and switches to the first tab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopDetailPageView;

import java.util.ArrayList;

final class SearchSuccessRunnable implements Runnable {
  private SearchRunnable owner;
  private OperationResult result;
  
  SearchSuccessRunnable(SearchRunnable owner, OperationResult result) {
    this.owner = owner;
    this.result = result;
  }
  
  @Override
  public final void run() {
    WeShopDetailPageView.getCommentInput(this.owner.owner.pageView).setText("");
    WeShopDetailPageView.getInputMethodManager(this.owner.owner.pageView).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.owner.owner.pageView).getWindowToken(), 0);
    WeShopDetailPageView.getCommentInput(this.owner.owner.pageView).setBackgroundResource(R.drawable.selector_detail_input_n);
    WeShopDetailPageView.getCommentInput(this.owner.owner.pageView).clearFocus();
    // With no comments yet, the code needs a new list, a visible comment list view and a new
    // adapter, since nothing was bound before.
    if (WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items == null || WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.size() <= 0) {
      WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items = new ArrayList();
      WeShopDetailPageView.getCommentList(this.owner.owner.pageView).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.add(result.comment);
      WeShopDetailPageView.setCommentAdapter(this.owner.owner.pageView, new SearchResultAdapter(this.owner.owner.pageView, WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items));
      WeShopDetailPageView.getCommentList(this.owner.owner.pageView).setAdapter(WeShopDetailPageView.getCommentAdapter(this.owner.owner.pageView));
    } else if (WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.size() <= 0 || WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.size() > 2) {
      // only three comments are shown, so the oldest one makes room
      WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.remove(2);
      // With items a, b and c, c is removed and the list becomes new, a, b.
      WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.add(0, result.comment);
      WeShopDetailPageView.getCommentAdapter(this.owner.owner.pageView).notifyDataSetChanged();
    } else {
      // With one or two comments, the new one is simply put first, so the list grows to at most
      // three.
      WeShopDetailPageView.getDetail(this.owner.owner.pageView).comments.items.add(0, result.comment);
      WeShopDetailPageView.getCommentAdapter(this.owner.owner.pageView).notifyDataSetChanged();
    }
    this.owner.owner.pageView.setTab(0);
  }
}
