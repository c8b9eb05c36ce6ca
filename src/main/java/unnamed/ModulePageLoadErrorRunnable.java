/*
 * Posted to the ModulePageView's handler when loading throws. It shows the exception message with
 * Retry, handled by ModuleRetryListener, and Exit, which finishes the activity. An exception
 * without a message gives a dialog with no text.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.ModulePageView;

final class ModulePageLoadErrorRunnable implements Runnable {
	
	final ModulePageLoadRunnable owner;
	private Exception error;

	ModulePageLoadErrorRunnable(ModulePageLoadRunnable outerClass,
			Exception exception) {
	
		owner = outerClass;
		error = exception;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(owner.modulePageView))
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.prompt)
				.setMessage(error.getMessage())
				.setPositiveButton(R.string.retry,
						new ModuleRetryListener(this))
				.setNegativeButton(R.string.exit,
						new ModulePageErrorDismissListener(this)).show();
	}
}
