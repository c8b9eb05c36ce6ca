/*
 * Opens the shown receiver address for editing. On click it starts BaseActivity for a result,
 * passing IsModify set to true, the view's current detail info as ReceiverInfo, and an ActionItem
 * of type 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {

    private WeShopReceiverAddressDetailView view;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getDetailInfo(view));
        ActionItem actionItem = new ActionItem();
        actionItem.type = 213;
        intent.putExtra("ActionItem", actionItem);
        // The request code is 60234, the same code MessageLoadTask uses in open mode 1, so the
        // result arrives at the activity's onActivityResult under that code.
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
        // startActivityForResult returns without waiting for the started activity, so the loading
        // dialog appears only briefly.
        WeShopReceiverAddressDetailView.getLoadingDialog(view).dismiss();
    }

}
