/*
 * Dismisses the dialog the click came from; the dialog given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** The OK of the detail's error dialog, which closes it. */
final class AddressErrorOkListener implements DialogInterface.OnClickListener {
	AddressErrorOkListener(AddressDetailErrorDialog dialog) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
