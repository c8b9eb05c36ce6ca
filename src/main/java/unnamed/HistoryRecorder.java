/*
 * Holds the detail page view and, on start, runs a PageController on a new thread; the controller
 * is given this recorder.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopDetailPageView;

/** Records the product a page shows in the user's history, off the UI thread (PageController). */
public final class HistoryRecorder {
	/**
	 * Package-visible so that PageController, which receives this recorder, can reach the view.
	 */
	final WeShopDetailPageView pageView;

	public HistoryRecorder(WeShopDetailPageView view) {
		this.pageView = view;
	}

	public void start() {
		new Thread(new PageController(this)).start();
	}
}
