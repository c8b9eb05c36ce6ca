/*
 * A dialog button listener that only dismisses the dialog; the listener passed to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** The file picker's cancel button: the user goes on browsing. */
final class FileCancelListener implements DialogInterface.OnClickListener {
	FileCancelListener(FileListItemClickListener listener) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
