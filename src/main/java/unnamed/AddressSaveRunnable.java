/*
 * Holds an AddressSaveTask and the AddressRecord it got back. run passes the record's status
 * message and the view's activity to the add view's showMessage.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

/**
 * Shows the server's message when it refused the new address.
 */
final class AddressSaveRunnable implements Runnable {

    private AddressSaveTask holder;
    private AddressRecord record;

    AddressSaveRunnable(AddressSaveTask holder, AddressRecord record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.showMessage(holder.owner.view, WeShopReceiverAddressAddView.getActivity(holder.owner.view), record.status.message);
    }

}
