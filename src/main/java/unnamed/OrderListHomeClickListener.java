/*
 * On a tap, starts the main activity from the order view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.main;
import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView listView;

    public OrderListHomeClickListener(WeShopMyOrderView listView) {
        this.listView = listView;
    }
    
    @Override
    public final void onClick (View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(listView), main.class);
        // setFlags replaces any earlier flags. CLEAR_TOP closes the activities above an existing
        // main instance, and the added SINGLE_TOP reuses that instance instead of creating a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        WeShopMyOrderView.getActivity(listView).startActivity(intent);
    }
}
