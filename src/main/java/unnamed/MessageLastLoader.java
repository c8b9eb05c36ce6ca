/*
 * Runs on a worker thread to fetch the list view's current page of conversations, passing 20 with
 * the page number, and stores the response on the list view. A status that is not a success clears
 * the loading flag and posts MessageLastSuccessTask to show the status message. A successful
 * response goes to applyResponse. A thrown exception clears the flag and posts
 * MessageLastErrorTask.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastLoader implements Runnable {
	final WeShopMessageLastListView listView;
	
	public MessageLastLoader(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.setLoading(listView, true);

		try {
			WeShopMessageLastListView.setResponse(
					listView,
					AppLog.messageList(
							WeShopMessageLastListView.getActivity(listView),
							20, WeShopMessageLastListView.getPage(listView)));

			if (!WeShopMessageLastListView.getResponse(listView).status.success) {
				WeShopMessageLastListView.setLoading(listView, false);
				WeShopMessageLastListView.getHandler(listView).post(
						new MessageLastSuccessTask(this));
			} else {
				WeShopMessageLastListView.applyResponse(listView);
			}
		} catch (Exception error) {
			error.printStackTrace();
			WeShopMessageLastListView.setLoading(listView, false);
			WeShopMessageLastListView.getHandler(listView).post(
					new MessageLastErrorTask(this, error));
		}
	}
}
