/*
 * Load-finished callback that calls ModulePageView.finishLoading on its view, the same call
 * ModulePageHideCallback makes.
 */
package unnamed;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageRestoreCallback implements LoadFinishCallback {
	
	private ModulePageView modulePageView;

	public ModulePageRestoreCallback(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void onLoadFinished() {
		ModulePageView.finishLoading(modulePageView);
	}
}
