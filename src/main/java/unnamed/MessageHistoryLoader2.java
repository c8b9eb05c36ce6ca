/*
 * Loads one page of history, ten messages per page, for the current contact and page index. It
 * marks the view as loading and stores the result on the view. It then posts the failure message
 * or hands the update to the view. A thrown exception clears the loading flag and posts the error
 * instead.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class MessageHistoryLoader2 implements Runnable {
	final WeShopMessageHistroyListView view;
	public MessageHistoryLoader2(WeShopMessageHistroyListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopMessageHistroyListView.setLoading(this.view, true);
		try {
			WeShopMessageHistroyListView.setHistoryResult(this.view, AppLog.loadMessageHistory(WeShopMessageHistroyListView.getActivity(this.view), 
					WeShopMessageHistroyListView.getContact(this.view).id, 10, WeShopMessageHistroyListView.getPageIndex(this.view)));
			if (!WeShopMessageHistroyListView.getHistoryResult(this.view).result.success) {
				WeShopMessageHistroyListView.getHandler(this.view).post(new HistoryPostLoadTask(this));
			} else {
				WeShopMessageHistroyListView.postHistoryUpdate(this.view);
			}
		} catch (Exception e) {
			WeShopMessageHistroyListView.setLoading(this.view, false);
			WeShopMessageHistroyListView.getHandler(this.view).post(new HistoryLoadErrorTask(this, e));
		}
	}
}
