/*
 * A dialog button listener that only dismisses its own dialog; the view passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class DismissDialogListener2 implements
		android.content.DialogInterface.OnClickListener {
	public DismissDialogListener2(WeShopOrderSubmitView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
