/*
 * On each tap, reads the submit view's data at that moment and dispatches its action with the
 * view's activity and null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener{
    private WeShopOrderSubmitView view;

    public OrderSubmitClickListener(WeShopOrderSubmitView view){
        this.view = view;
    }

    @Override
    public final void onClick(View v){
        ActionDispatcher.doAction(
                WeShopOrderSubmitView.getActivity(view), 
                WeShopOrderSubmitView.getData(view).action, null);
    }
}
