/*
 * Each click only dismisses the dialog it came from; which button was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;

/** The missing-plugin dialog's cancel button: closes the dialog; the screen stays to pay another way. */
final class PayDialogNegativeListener implements DialogInterface.OnClickListener {
	private final PayRequestTask task;

	PayDialogNegativeListener(PayRequestTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
