/*
 * Cancel button handler of the module page's download question: it only dismisses the dialog, so
 * no download starts.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel on the download question: nothing is downloaded. */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener {
	ModulePageDownloadCancelListener(ModulePageDownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
