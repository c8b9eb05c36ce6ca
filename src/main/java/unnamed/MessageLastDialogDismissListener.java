/*
 * Closes the dialog it is attached to when its button is pressed; the list view given to the
 * constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastDialogDismissListener implements DialogInterface.OnClickListener {
	public MessageLastDialogDismissListener(WeShopMessageLastListView view) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
