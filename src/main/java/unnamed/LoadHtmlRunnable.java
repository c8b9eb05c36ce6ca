/*
 * Loads a detail page's HTML off the UI thread and hands the outcome to the
 * CommodityDetailPageView. The view's loading flag stops a second load from starting while the
 * flag is set. A failed status is posted to the UI handler as an ApplyResultRunnable, and a
 * success builds the UI from the page content and dismisses the progress dialog. A thrown
 * exception clears the flag, dismisses the dialog and posts an ErrorDialogRunnable3.
 */
package unnamed;

import cn.zhui.client2410172.view.CommodityDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
    final CommodityDetailPageView view;

    public LoadHtmlRunnable(CommodityDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!CommodityDetailPageView.isLoading(view)) {
            // The flag is set before the load, so another run that starts meanwhile sees it and
            // does nothing.
            CommodityDetailPageView.setLoading(view, true);
            AppLog.log("AppDebug","StartLoadingHtml");
            try {
                // The result is stored on the view first, and both the status check and the
                // content below read it from there.
                CommodityDetailPageView.setPageData(view, AppLog.loadHtmlPage(
                        CommodityDetailPageView.getActivity(view),
                        CommodityDetailPageView.getItem(view).zid, CommodityDetailPageView.getItem(view).actionId, "",
                        CommodityDetailPageView.getItem(view).actionParam, 1, 0, "", "", 200,
                        CommodityDetailPageView.getItem(view), true
                ));
                AppLog.log("AppDebug","EndLoadingHtml");
                if (!CommodityDetailPageView.getPageData(view).status.success) {
                    CommodityDetailPageView.getUiHandler(view).post(new ApplyResultRunnable(this, CommodityDetailPageView.getPageData(view).status));
                } else {
                    // On success the loading flag stays set, so later runs of this runnable skip
                    // loading.
                    view.setUI(CommodityDetailPageView.getActivity(view), CommodityDetailPageView.getPageData(view).pageDetail.content);
                    CommodityDetailPageView.getProgressDialog(view).dismiss();
                }
            } catch (Exception e) {
                // Only this exception path clears the flag, which lets the retry button start a
                // new load.
                CommodityDetailPageView.setLoading(view, false);
                CommodityDetailPageView.getProgressDialog(view).dismiss();
                CommodityDetailPageView.getUiHandler(view).post(new ErrorDialogRunnable3(this, e));
            }
        }
    }
}
