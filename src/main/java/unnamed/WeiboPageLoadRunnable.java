/*
 * Loads one page of the current tab on a worker thread. Page mode 1 requests the first tab's page
 * number and mode 2 the second's, both for the view's weibo id, and the result is stored on the
 * view. On success it posts WeiboListUpdateRunnable, which appends the page and dismisses the
 * progress dialog. On a failed result or an exception it dismisses the dialog itself and posts
 * WeiboRefreshRunnable with the failure.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

public final class WeiboPageLoadRunnable implements Runnable {

    final WeiboDetailPageView view;

    public WeiboPageLoadRunnable(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            switch (WeiboDetailPageView.getPageMode(view)) {
            case 1:
                WeiboDetailPageView.setLoadResult(view, AppLog.loadWeiboPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view), WeiboDetailPageView.getFirstPage(view), false));
                break;
            case 2:
                WeiboDetailPageView.setLoadResult(view, AppLog.loadWeiboPage(WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getWeiboId(view), WeiboDetailPageView.getSecondPage(view), false));
                break;
            }
            // With a page mode other than 1 or 2, nothing is loaded and the page result already
            // stored on the view is checked.
            if (!WeiboDetailPageView.getPageResult(view).result.success) {
                LoadResult result = WeiboDetailPageView.getPageResult(view).result;
                WeiboDetailPageView.getHandler(view).post(new WeiboRefreshRunnable(this, result));
                WeiboDetailPageView.getProgressDialog(view).dismiss();
            } else {
                WeiboDetailPageView.getHandler(view).post(new WeiboListUpdateRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeiboDetailPageView.getProgressDialog(view).dismiss();
            // A failed request is shown as a failed load with the network error.
            LoadResult failure = new LoadResult(null);
            failure.message = WeiboDetailPageView.getActivity(view).getString(R.string.network_error);
            WeiboDetailPageView.getHandler(view).post(new WeiboRefreshRunnable(this, failure));
        }
    }

}
