/*
 * Loads a module page's data into its ModulePageView and hands the outcome to the view. The
 * loading flag is set before the request, so a second run during a load does nothing. A failed
 * status is posted to the view's handler as a ModulePageLoadResultRunnable. Success shows the
 * content and dismisses the progress dialog. An exception clears the flag, dismisses the dialog
 * and posts a ModulePageLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
	
	final ModulePageView modulePageView;

	public ModulePageLoadRunnable(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void run() {
		try {
			if (!ModulePageView.isLoading(
					modulePageView)) {
				ModulePageView.setLoading(
						modulePageView, true);
				ModulePageView
						.setPageData(modulePageView,
								AppLog.loadModulePage(
										ModulePageView.getActivity(modulePageView),
										ModulePageView.getModuleId(modulePageView),
										ModulePageView.getModuleParam(modulePageView)));
				
				
				// The page data was stored just above, so its status is read back from the view.
				if (!ModulePageView
						.getPageData(modulePageView).status.success) {
					final LoadResult result = ModulePageView.getPageData(
                            modulePageView).status;
					ModulePageView
							.getResultHandler(modulePageView).post(
									new ModulePageLoadResultRunnable(this, result));
				} else {
					ModulePageView.showContent(
							modulePageView);
					ModulePageView.getProgressDialog(
							modulePageView).dismiss();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// Cleared before posting the error, so Retry can start a new load past the guard
			// above.
			ModulePageView.setLoading(
					modulePageView, false);
			ModulePageView.getProgressDialog(
					modulePageView).dismiss();
			ModulePageView.getResultHandler(
					modulePageView).post(
					new ModulePageLoadErrorRunnable(this, exception));
		}
	}
}
