/*
 * Posted to the list view's handler by MessageLastLoader after the request throws, it shows the
 * exception's message in a dialog on the handler's thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

final class MessageLastErrorTask implements Runnable {
	private MessageLastLoader loader;
	private Exception error;

	MessageLastErrorTask(MessageLastLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showDialog(loader.listView, WeShopMessageLastListView.getActivity(loader.listView),
				error.getMessage());
	}
}
