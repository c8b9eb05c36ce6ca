/*
 * Shows a connection-error dialog for a failed gallery load with the exception message, offering a
 * retry that restarts the gallery loader and an exit that finishes the gallery's activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGalleryView;

final class GalleryErrorDialog implements Runnable {
	final GalleryLoadRunnable owner;
	private Exception error;

	GalleryErrorDialog(GalleryLoadRunnable owner, Exception e) {
		this.owner = owner;
		this.error = e;
	}

	public final void run() {
		// Any failure while building or showing the dialog is swallowed silently.
		try {
			new AlertDialog.Builder(CListGalleryView.getActivity(this.owner.view))
					.setIcon(R.drawable.icon)
					.setTitle(R.string.connection_error)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry_again, new GalleryErrorRetryListener(this))
					.setNegativeButton(R.string.exit, new GalleryErrorExitListener(this)).show();
		} catch (Exception e) {
		}
	}
}
