/*
 * Runs off the UI thread: it reads the page's activity and product id, records the view through
 * AppLog.recordHistory, and posts the returned item to the page's handler.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopDetailPageView;

/**
 * Tells the server that the page's product was viewed; its answer, the product's history entry,
 * joins the page's history panel on the UI thread (HistoryUpdateRunnable). A failure leaves the
 * panel as it was.
 */
final class PageController implements Runnable {
	final HistoryRecorder owner;

	PageController(HistoryRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ProductItem item = AppLog.recordHistory(WeShopDetailPageView.getActivity(owner.pageView), WeShopDetailPageView.getDetail(owner.pageView).info.id);
			// Only a successful status posts an update; an unsuccessful status posts nothing and
			// logs nothing. Any exception, including a parse failure, is logged here and goes no
			// further.
			if (item.status.success) {
				WeShopDetailPageView.getHandler(owner.pageView).post(new HistoryUpdateRunnable(this, item));
			}
		} catch (Exception e) {
			AppLog.error("PageController", "history not recorded", e);
		}
	}
}
