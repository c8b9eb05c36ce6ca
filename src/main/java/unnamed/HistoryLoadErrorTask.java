/*
 * Posted when the history load throws; shows the exception's message through the history view's
 * showMessage.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryLoadErrorTask implements Runnable {
	private MessageHistoryLoader2 task;
	private Exception exception;
	HistoryLoadErrorTask(MessageHistoryLoader2 task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(this.task.view, WeShopMessageHistroyListView.getActivity(this.task.view), this.exception.getMessage());
	}
}
