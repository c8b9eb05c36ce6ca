/*
 * Loads the detail page's data off the UI thread and allows one load at a time through the view's
 * loading flag. The request takes its ids and params from the view's action item and stores the
 * result on the view. A successful result shows the page content, and a failed status goes to
 * DetailRenderTask through the handler. An exception clears the flag, closes the dialog and posts
 * a DetailErrorDialogTask that offers retry or close.
 */
package unnamed;

import cn.zhui.client2410172.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask implements Runnable {
	final WeiboDetailPageView view;

	public WeiboDetailLoadTask(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Skip if a load is already in progress
		if (WeiboDetailPageView.isLoading(view))
			;
		else {
			// Set before the request, so a second run during the load returns at the check above.
			WeiboDetailPageView.setLoading(view, true);
			AppLog.log("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setPageData(view, AppLog.loadDetailPage(
						WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getActionItem(view).zid,
						WeiboDetailPageView.getActionItem(view).actionId, "",
						WeiboDetailPageView.getActionItem(view).actionParam, 1, 0, "", "", 200,
						WeiboDetailPageView.getActionItem(view), true));
				AppLog.log("ZhuiDebug", "EndLoadingHtml");
				// When this flag is false the result is rendered through the view's handler;
				// otherwise the flag is cleared and the progress dialog closed here.
				if (!WeiboDetailPageView.getPageData(view).status.success) {
					// The failed status is passed to the view's renderResult on the handler's
					// thread.
					LoadResult result = WeiboDetailPageView.getPageData(view).status;
					WeiboDetailPageView.getHandler(view).post(new DetailRenderTask(this, result));
				} else {
					WeiboDetailPageView.showPage(view, WeiboDetailPageView.getActivity(view),
							WeiboDetailPageView.getPageData(view).pageDetail.content);
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Clearing the flag lets a later retry pass the loading check.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(new DetailErrorDialogTask(this, e));
			}
		}
	}
}
