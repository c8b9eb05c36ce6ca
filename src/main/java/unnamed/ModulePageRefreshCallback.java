/*
 * Refresh hook that calls ModulePageView.refreshContent on its view each time refresh is invoked.
 */
package unnamed;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageRefreshCallback implements EvaluationRefreshAction {
	
	private ModulePageView modulePageView;

	public ModulePageRefreshCallback(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void refresh() {
		ModulePageView.refreshContent(modulePageView);

	}
}
