/*
 * Runnable that AddressDetailLoadTask posts to the UI thread to show a network-error alert with
 * the load result's message. The OK button gets an AddressErrorOkListener that holds this
 * runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;

final class AddressDetailErrorDialog implements Runnable {

    private AddressDetailLoadTask task;
    private LoadResult result;

    AddressDetailErrorDialog(AddressDetailLoadTask task, LoadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // The dialog must be built on the main thread, so the task posts this runnable through the
        // view's handler instead of running it directly.
        new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(task.parent.view))
            .setIcon(R.drawable.weshop_dialog_alert_icon)
            .setTitle(R.string.network_error_title)
            .setMessage(result.message)
            .setNeutralButton(R.string.network_error_ok_button, new AddressErrorOkListener(this))
            .show();
    }

}
