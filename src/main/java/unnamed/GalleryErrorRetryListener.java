/*
 * Retry button of the gallery error dialog: shows the gallery's progress dialog again, then reruns
 * its loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGalleryView;

final class GalleryErrorRetryListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialog dialog;

	GalleryErrorRetryListener(GalleryErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// The progress dialog appears on the click thread before the background load begins.
		CListGalleryView.getProgressDialog(this.dialog.owner.view).show();
		new Thread(CListGalleryView.getLoader(this.dialog.owner.view)).start();
	}
}
