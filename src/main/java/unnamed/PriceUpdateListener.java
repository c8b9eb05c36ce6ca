/*
 * Refreshes the price label whenever the quantity changes, ignoring the position argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2410172.view.WeShopDetailPageView;

public final class PriceUpdateListener implements PriceChangeListener {
  private WeShopDetailPageView pageView;
  
  public PriceUpdateListener(WeShopDetailPageView view) {
    this.pageView = view;
  }
  
  @Override
  public final void onQuantityChanged(int position) {
    TextView priceView = WeShopDetailPageView.getPriceView(this.pageView);
    // Shows the currency symbol plus quantity times unit price with two decimals, so quantity 3 at
    // 12.5 shows the symbol followed by 37.50.
    String price = WeShopDetailPageView.getDetail(this.pageView).product.currency.symbol + String.format("%.2f", WeShopDetailPageView.getQuantityPicker(this.pageView).getValue() * WeShopDetailPageView.getUnitPrice(this.pageView));
    priceView.setText(price);
  }
}
