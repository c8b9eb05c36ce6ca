/*
 * Holds a WeShopMyOrderView and forwards an order to its showOrder method for display.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public class WeShopOrderBinder {

    public final WeShopMyOrderView view;

    public WeShopOrderBinder(WeShopMyOrderView view) {
        this.view = view;
    }

    public void showOrder(ShopOrder order) {
        view.showOrder(order);
    }
}
