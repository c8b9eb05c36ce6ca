/*
 * Posted by MessageLastLoader when the response status is not a success; it shows the stored
 * response's status message in a dialog.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

final class MessageLastSuccessTask implements Runnable {
	private MessageLastLoader loader;

	MessageLastSuccessTask(MessageLastLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showDialog(loader.listView,
				WeShopMessageLastListView.getActivity(loader.listView),
				WeShopMessageLastListView.getResponse(loader.listView).status.message);
	}
}
