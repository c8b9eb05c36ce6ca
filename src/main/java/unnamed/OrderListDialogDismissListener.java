/*
 * Dismisses the dialog whose button was pressed; the order view given to the constructor is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopMyOrderView;

public final class OrderListDialogDismissListener implements DialogInterface.OnClickListener {
	public OrderListDialogDismissListener(WeShopMyOrderView listView) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
