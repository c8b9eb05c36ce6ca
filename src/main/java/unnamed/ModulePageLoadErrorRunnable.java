package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.ModulePageView;

/**
 * Shows the exception message with a positive button handled by ModuleRetryListener and a negative
 * one that finishes the activity.
 */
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
				.setIcon(2130837643)
				.setTitle(2131165220)
				.setMessage(error.getMessage())
				.setPositiveButton(2131165219,
						new ModuleRetryListener(this))
				.setNegativeButton(2131165266,
						new ModulePageErrorDismissListener(this)).show();
	}
}
