/*
 * Reloads the module page when a screen it started returns; the loading dialog is shown on the
 * calling thread and the load runs on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.ModulePageView;

/**
 * A screen the module page opened came back with result code 60235 (its data changed): the page
 * loads again, with the loading dialog.
 */
public final class ModulePageResultListener implements ActivityResultListener {
	private ModulePageView modulePageView;

	public ModulePageResultListener(ModulePageView modulePageView) {
		this.modulePageView = modulePageView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every other result code is ignored, and the request code is never looked at.
		if (resultCode == 60235) {
			ModulePageView.getProgressDialog(modulePageView).show();
			new Thread(ModulePageView.getLoadRunnable(modulePageView)).start();
		}
	}
}
