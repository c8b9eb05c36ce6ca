/*
 * Posted to the ModulePageView's handler when loaded page data has a failed status. It passes that
 * status and the view's activity to showResult.
 */
package unnamed;

import cn.zhui.client2410172.view.ModulePageView;

final class ModulePageLoadResultRunnable implements Runnable {
	
	private LoadResult result;
	private ModulePageLoadRunnable owner;

	ModulePageLoadResultRunnable(ModulePageLoadRunnable outerClass, LoadResult result) {
	
		owner = outerClass;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.modulePageView.showResult(ModulePageView.getActivity(owner.modulePageView), result);
	}
}
