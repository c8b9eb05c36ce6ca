/*
 * Holds the adapter and the item captured when the cell was bound; a tap on an item with no
 * actions does nothing.
 */
package unnamed;

import android.view.View;

/** A tap on a picture of the image grid: opens the picture's item, which is its first action. */
final class PhotoClickListener implements View.OnClickListener {
	private final PhotoGridAdapter adapter;
	private final FeedItem item;

	PhotoClickListener(PhotoGridAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (item.actions.size() > 0) {
			// The adapter's activity is passed along with a null third argument.
			ActionDispatcher.doAction(adapter.activity, item.actions.get(0), null);
		}
	}
}
