/*
 * Dialog button listener that only dismisses the dialog; the history view handed to its
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class HistoryDialogDismissListener implements DialogInterface.OnClickListener {
	public HistoryDialogDismissListener(WeShopMessageHistroyListView view) { }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
