/*
 * Posted when the history request returns a failed status; shows that result's message through the
 * history view's showMessage.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryPostLoadTask implements Runnable {
	private MessageHistoryLoader2 task;
	HistoryPostLoadTask(MessageHistoryLoader2 task) { this.task = task; }
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.view, 
			WeShopMessageHistroyListView.getActivity(this.task.view), 
			WeShopMessageHistroyListView.getHistoryResult(this.task.view).result.message);
	}
}
