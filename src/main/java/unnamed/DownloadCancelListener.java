/*
 * Cancel only closes the dialog; nothing is started and no state is touched.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel on the HTML-mode screen's download question: nothing is downloaded. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(HtmlDownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
