/*
 * Reaches the content view through the error dialog runnable's parent chain. On Retry it shows the
 * progress dialog first, then starts a new thread with the view's load runnable, so the dialog is
 * visible while loading.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ContentShowView;

/** Retry in the article's load error dialog: shows the progress dialog and runs the view's loader again. */
final class ContentRetryListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable2 parent;

	ContentRetryListener(ErrorDialogRunnable2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContentShowView.getProgressDialog(parent.parent.view).show();
		new Thread(parent.parent.view.loadRunnable).start();
	}
}
