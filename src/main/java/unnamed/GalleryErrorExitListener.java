/*
 * Exit button of the gallery error dialog: finishes the activity the gallery view returns, reached
 * through the load runnable the dialog holds.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListGalleryView;

final class GalleryErrorExitListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialog dialog;

	GalleryErrorExitListener(GalleryErrorDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		CListGalleryView.getActivity(this.dialog.owner.view).finish();
	}
}
