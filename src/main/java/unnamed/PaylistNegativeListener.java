/*
 * Each click only closes the dialog that raised it; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** The missing-plugin dialog's cancel button: closes the dialog; the screen stays to pay another way. */
final class PaylistNegativeListener implements DialogInterface.OnClickListener {
	private final PaylistPayTask task;

	PaylistNegativeListener(PaylistPayTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
