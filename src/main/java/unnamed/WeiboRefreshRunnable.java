/*
 * Posted by WeiboPageLoadRunnable after a failed load. On the UI thread it hands the failed
 * LoadResult and the view's activity to the view's renderResult.
 */
package unnamed;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboRefreshRunnable implements Runnable {

    private WeiboPageLoadRunnable loader;
    private LoadResult result;

    WeiboRefreshRunnable(WeiboPageLoadRunnable loader, LoadResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.renderResult(WeiboDetailPageView.getActivity(loader.view), this.result);
    }

}
