/*
 * Runs on the UI handler after a failed HTML load, passing the detail page's activity and the
 * failed load status to the view's showLoadError.
 */
package unnamed;

import cn.zhui.client2410172.view.CommodityDetailPageView;

final class ApplyResultRunnable implements Runnable {
    private LoadResult result;
    private LoadHtmlRunnable loader;

    ApplyResultRunnable(LoadHtmlRunnable loader, LoadResult result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        loader.view.showLoadError(CommodityDetailPageView.getActivity(loader.view), result);
    }
}
