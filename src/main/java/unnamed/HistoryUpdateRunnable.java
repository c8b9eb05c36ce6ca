/*
 * Records a product entry in the detail page's history. It shows the history panel, refreshes the
 * count, swaps the panel icon, marks the product as having history and puts the entry first, then
 * rebinds the list view with a new SearchHistoryAdapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopDetailPageView;

final class HistoryUpdateRunnable implements Runnable {
  private PageController parent;
  private ProductItem item;
  
  HistoryUpdateRunnable(PageController parent, ProductItem item) {
    this.parent = parent;
    this.item = item;
  }
  
  @Override
  public final void run() {
    WeShopDetailPageView.getHistoryPanel(parent.owner.pageView).setVisibility(View.VISIBLE);
    WeShopDetailPageView.updateHistoryCount(parent.owner.pageView);
    WeShopDetailPageView.getHistoryIcon(parent.owner.pageView).setImageResource(R.drawable.detail_history_panel_2);
    WeShopDetailPageView.getDetail(parent.owner.pageView).product.hasHistory = true;
    WeShopDetailPageView.getDetail(parent.owner.pageView).product.historyItems.add(0, item.entry);
    // keep at most six entries
    if (WeShopDetailPageView.getDetail(parent.owner.pageView).product.historyItems.size() > 6) {
      // Only one item is removed, so this holds the list at six only if it held six before. Six
      // entries plus the new one make seven, and the last is dropped.
      WeShopDetailPageView.getDetail(parent.owner.pageView).product.historyItems.remove(WeShopDetailPageView.getDetail(parent.owner.pageView).product.historyItems.size() - 1);
    }
    SearchHistoryAdapter adapter = new SearchHistoryAdapter(parent.owner.pageView, WeShopDetailPageView.getDetail(parent.owner.pageView).product.historyItems);
    WeShopDetailPageView.getHistoryList(parent.owner.pageView).setAdapter(adapter);
  }
}
