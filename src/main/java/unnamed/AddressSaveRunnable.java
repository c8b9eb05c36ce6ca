package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

/**
 * Saves the address for the current user, passing the record's info id as the third argument.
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
        WeShopReceiverAddressAddView.saveAddress(holder.owner.context, WeShopReceiverAddressAddView.getUserId(holder.owner.context), record.info.id);
    }

}
