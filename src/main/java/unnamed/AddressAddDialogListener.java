/*
 * Handles clicks from a dialog tied to the address-add view; its constructor keeps no reference to
 * that view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;

public final class AddressAddDialogListener implements DialogInterface.OnClickListener {

    public AddressAddDialogListener(WeShopReceiverAddressAddView view) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }

}
