/*
 * Binds the view and the loaded content so that showContent waits until the thread this Runnable
 * is posted to runs it.
 */
package unnamed;

import cn.zhui.client2410172.view.CommodityDetailPageView;

/** Posted by the commodity page's loader: shows the loaded content on the UI thread. */
public final class CommodityContentRunnable implements Runnable {
	private CommodityDetailPageView view;
	private String content;

	public CommodityContentRunnable(CommodityDetailPageView view, String content) {
		this.view = view;
		this.content = content;
	}

	@Override
	public final void run() {
		view.showContent(content);
	}
}
