/*
 * Opens ShareActivity with the product's title, description and the page's share action. It also
 * passes the first image URL when the product has any.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ShareActivity;
import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class ShareClickListener3 implements View.OnClickListener {
  private WeShopDetailPageView pageView;
  
  public ShareClickListener3(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), ShareActivity.class);
    intent.putExtra("Title", WeShopDetailPageView.getDetail(this.pageView).product.title);
    // An empty image list leaves out the ImageURL extra instead of calling get(0), which would
    // throw.
    if (WeShopDetailPageView.getDetail(this.pageView).product.imageUrls.size() > 0) {
      intent.putExtra("ImageURL", WeShopDetailPageView.getDetail(this.pageView).product.imageUrls.get(0));
    }
    intent.putExtra("Description", WeShopDetailPageView.getDetail(this.pageView).product.description);
    // The share action comes from the page itself, not from the product data.
    intent.putExtra("ActionItem", WeShopDetailPageView.getShareAction(this.pageView));
    WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
  }
}
