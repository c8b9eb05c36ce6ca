/*
 * Dialog button listener that only dismisses the dialog; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeShopEvaluationView;

public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
	public EvaluationDialogDismissListener(WeShopEvaluationView view) { }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
