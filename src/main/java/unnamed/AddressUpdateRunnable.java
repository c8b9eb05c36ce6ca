package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

/**
 * Same save call as AddressSaveRunnable, but passes the load result's message where that one
 * passes the record id.
 */
final class AddressUpdateRunnable implements Runnable {

    private AddressSaveTask holder;
    private LoadResult result;

    AddressUpdateRunnable(AddressSaveTask holder, LoadResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressAddView.saveAddress(holder.owner.context, WeShopReceiverAddressAddView.getUserId(holder.owner.context), result.message);
    }

}
