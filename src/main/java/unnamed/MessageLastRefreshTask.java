/*
 * Merges a fetched page into the conversation list. It drops a trailing item with id 0, appends
 * the response's items and, while more pages remain, a new empty MessageItem. Page 1 gets a fresh
 * MessageLastAdapter set on the list widget; later pages only notify the existing adapter.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageLastListView;

public final class MessageLastRefreshTask implements Runnable {
	private WeShopMessageLastListView listView;

	public MessageLastRefreshTask(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// The last item with id 0 is the previous page's footer; removing it first lets the new
		// items follow the real rows.
		if (WeShopMessageLastListView.getItems(listView).size() > 0) {
			if (WeShopMessageLastListView.getItems(listView).get(WeShopMessageLastListView.getItems(listView).size() - 1).id == 0) {
				WeShopMessageLastListView.getItems(listView).remove(WeShopMessageLastListView.getItems(listView).size() - 1);
			}
		}
		// An empty page leaves only the removed footer as a change, and no adapter is notified or
		// replaced.
		if (WeShopMessageLastListView.getResponse(listView).items.size() > 0) {

			for (MessageItem item : WeShopMessageLastListView.getResponse(listView).items) {
				WeShopMessageLastListView.getItems(listView).add(item);
			}

			// For example, page 2 of 3 gets a trailing footer item, but page 3 of 3 does not.
			if (WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getTotalPages(listView)) {
				MessageItem addNew = new MessageItem();
				WeShopMessageLastListView.getItems(listView).add(addNew);
			}
			
			if (WeShopMessageLastListView.getPage(listView) > 1) {
				WeShopMessageLastListView.getAdapter(listView).notifyDataSetChanged();
			} else {
				WeShopMessageLastListView.setAdapter(listView, new MessageLastAdapter(listView, WeShopMessageLastListView.getActivity(listView)));
				WeShopMessageLastListView.getListView(listView).setAdapter(WeShopMessageLastListView.getAdapter(listView));
			}
		}
	}
}
