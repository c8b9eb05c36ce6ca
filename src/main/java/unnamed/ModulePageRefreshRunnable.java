/*
 * Shows a ModulePageView's loaded page data in one of two modes. Non-empty html goes into the web
 * view with a base URL from UrlHelper, and the native layout is hidden. Otherwise the native
 * layout is shown with an optional background color and image, filled by the page renderer, and
 * the loading flag is cleared. The html path leaves the loading flag as it is. Both paths end with
 * refreshContent.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ModulePageView;

public final class ModulePageRefreshRunnable implements Runnable {
	
	private ModulePageView modulePageView;

	public ModulePageRefreshRunnable(ModulePageView modulePageView) {

		this.modulePageView = modulePageView;
	}

	@Override
	public final void run() {
		// pages with inline HTML are shown in the web view, the others in the native layout
		if (!ModulePageView.getPageData(
				modulePageView).html.equals("")) {
			ModulePageView.getContentLayout(
					modulePageView).setVisibility(View.GONE);
			ModulePageView.getWebView(
					modulePageView).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(
					modulePageView).loadDataWithBaseURL(
                    UrlHelper.getBaseUrl(
							ModulePageView.getActivity(modulePageView),
							""),
							ModulePageView.getPageData(
									modulePageView).html,
							"text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(
					modulePageView).setVisibility(View.GONE);
			ModulePageView.getContentLayout(
					modulePageView).setVisibility(View.VISIBLE);
			// A backgroundColor of 0 leaves the layout's current background unchanged.
			if (ModulePageView.getPageData(
					modulePageView).backgroundColor != 0)
				ModulePageView.getContentLayout(modulePageView)
                        .setBackgroundColor(
								ModulePageView.getPageData(
										modulePageView).backgroundColor);
			// The image is loaded by BackgroundLoadTask only when its path is non-null and
			// non-empty.
			if (ModulePageView.getPageData(
					modulePageView).backgroundImage != null
					&& !ModulePageView.getPageData(
							modulePageView).backgroundImage.equals("")) {
				new BackgroundLoadTask(ModulePageView.getActivity(modulePageView),
						ModulePageView.getContentLayout(modulePageView),
						ModulePageView.getPageData(
								modulePageView).backgroundImage)
						.start(new Object[0]);
			}
			ModulePageView.getPageRenderer(
					modulePageView).render(
					ModulePageView.getPageData(
							modulePageView),
							ModulePageView.getActivity(modulePageView));
			ModulePageView.setLoading(
					modulePageView, false);
		}
		ModulePageView.refreshContent(modulePageView);
	}
}
