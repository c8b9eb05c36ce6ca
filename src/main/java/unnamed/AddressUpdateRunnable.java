package unnamed;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

/**
 * Same as AddressSaveRunnable for a refused change: shows the load result's message.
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
        WeShopReceiverAddressAddView.showMessage(holder.owner.view, WeShopReceiverAddressAddView.getActivity(holder.owner.view), result.message);
    }

}
