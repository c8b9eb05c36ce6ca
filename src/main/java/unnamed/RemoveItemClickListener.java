/*
 * Runs the row's action first. For removing actions it then drops the row from the card list's
 * shared feed items and sets a fresh adapter, so the list redraws without that row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListFullView;

/**
 * A card-list row's button with its one visible action: runs it; action 402, or list type 1 with
 * sub type 4, also takes the row off the list.
 */
final class RemoveItemClickListener implements View.OnClickListener {
	private final CListFullAdapter adapter;
	private final ActionItem actionItem;
	private final FeedItem item;

	RemoveItemClickListener(CListFullAdapter adapter, ActionItem actionItem, FeedItem item) {
		this.adapter = adapter;
		this.actionItem = actionItem;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(adapter.activity, actionItem, null);
		// Example: action 402 removes the row; list type 1 with sub type 4 removes it; list type 1
		// with sub type 3 keeps it.
		if (actionItem.actionId == 402 || (actionItem.listType == 1 && actionItem.subType == 4)) {
			CListFullView.getFeedItems(adapter.listView).remove(item);
			CListFullView.getListView(adapter.listView).setAdapter(new CListFullAdapter(adapter.listView, adapter.activity));
		}
	}
}
