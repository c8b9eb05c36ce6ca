/*
 * Only dismisses the dialog, so the download question ends without any download being started.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel on the in-app browser's download question: nothing is downloaded. */
final class InnerWebDownloadCancelListener implements DialogInterface.OnClickListener {
	InnerWebDownloadCancelListener(InnerWebDownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
