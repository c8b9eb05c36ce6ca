/*
 * A row click listener that can be built from any of three adapters. It keeps only the adapter's
 * activity and the row, and on a tap dispatches the row's first action.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A tap on a list row: opens the row's item, which is its first action. */
final class FeedItemClickListener implements View.OnClickListener {
	private final Activity activity;
	private final FeedItem item;

	FeedItemClickListener(CListAdapter adapter, FeedItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	FeedItemClickListener(FeedItemAdapter adapter, FeedItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	FeedItemClickListener(CListFullAdapter adapter, FeedItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// A row with no actions ignores the tap instead of failing on get(0).
		if (item.actions.size() > 0) {
			ActionDispatcher.doAction(activity, item.actions.get(0), null);
		}
	}
}
