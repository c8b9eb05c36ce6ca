/*
 * Click handler for a row button that opens the chooser with the feed item's visible actions; from
 * either adapter it keeps only the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.BaseActivity;

import java.util.ArrayList;

/** A list or card-list row's button when it has two or more visible actions: offers them in the chooser. */
final class MoreActionsClickListener implements View.OnClickListener {
	private final BaseActivity activity;
	private final FeedItem item;

	MoreActionsClickListener(CListAdapter adapter, FeedItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	MoreActionsClickListener(CListFullAdapter adapter, FeedItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Hidden actions are filtered out at click time, keeping order, so actions A, hidden B, C
		// offer A then C; a hidden flag changed after binding still counts.
		ArrayList<ActionItem> visible = new ArrayList<ActionItem>();
		for (ActionItem action : item.actions) {
			if (!action.hidden) {
				visible.add(action);
			}
		}
		ActionDispatcher.showActionChooser(activity, visible, null);
	}
}
