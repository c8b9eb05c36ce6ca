/*
 * Load-finished callback that calls ModulePageView.finishLoading on its view, the same call
 * ModulePageRestoreCallback makes.
 */
package unnamed;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageHideCallback implements LoadFinishCallback {
	
	private ModulePageView modulePageView;

	public ModulePageHideCallback(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void onLoadFinished() {
		ModulePageView.finishLoading(modulePageView);
	}
}
