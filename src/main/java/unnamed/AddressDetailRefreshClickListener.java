/*
 * On click, shows the loading dialog on the main thread, then runs AddressDetailLoadTask on a new
 * thread. The task reads the view through this listener and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;

public final class AddressDetailRefreshClickListener implements View.OnClickListener {

    final WeShopReceiverAddressDetailView view;

    public AddressDetailRefreshClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        new Thread(new AddressDetailLoadTask(this)).start();
    }

}
