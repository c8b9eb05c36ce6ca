/*
 * Background work started by AddressDetailRefreshClickListener. It marks the shown address as
 * default, sends it with AppLog.updateReceiver, and then either closes the detail screen or posts
 * an AddressDetailErrorDialog to the UI thread. The loading dialog the listener showed is
 * dismissed on both the normal path and the exception path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;

final class AddressDetailLoadTask implements Runnable {

    final AddressDetailRefreshClickListener parent;

    AddressDetailLoadTask(AddressDetailRefreshClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The flag is set on the view's shared detail object before the request, so it stays set
        // even when the update fails.
        WeShopReceiverAddressDetailView.getDetailInfo(parent.view).isDefault = true;
        try {
            LoadResult result = AppLog.updateReceiver(WeShopReceiverAddressDetailView.getActivity(parent.view), WeShopReceiverAddressDetailView.getDetailInfo(parent.view));
            if (!result.success) {
                WeShopReceiverAddressDetailView.getHandler(parent.view).post(new AddressDetailErrorDialog(this, result));
            } else {
                Intent intent = new Intent();
                // Result code 10003 with an empty Intent goes back to the activity that started
                // this screen, and then the screen finishes.
                WeShopReceiverAddressDetailView.getActivity(parent.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(parent.view).finish();
            }
            // This runs after either branch, so a refused update also clears the loading dialog
            // before the posted alert appears.
            WeShopReceiverAddressDetailView.getLoadingDialog(parent.view).dismiss();
        } catch (Exception e) {
            // Any exception keeps the screen open and shows the network error.
            WeShopReceiverAddressDetailView.getLoadingDialog(parent.view).dismiss();
            e.printStackTrace();
            LoadResult failure = new LoadResult(null);
            failure.message = WeShopReceiverAddressDetailView.getActivity(parent.view).getString(R.string.network_error);
            WeShopReceiverAddressDetailView.getHandler(parent.view).post(new AddressDetailErrorDialog(this, failure));
        }
    }

}
