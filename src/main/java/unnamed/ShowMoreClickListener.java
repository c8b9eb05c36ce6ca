package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A card-list row's button when it has more than two visible actions: offers them in the chooser. */
final class ShowMoreClickListener implements View.OnClickListener {
	private final CListFullAdapter adapter;
	private final FeedItem item;

	ShowMoreClickListener(CListFullAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		ArrayList<ActionItem> visible = new ArrayList<ActionItem>();
		for (ActionItem action : item.actions) {
			if (!action.hidden) {
				visible.add(action);
			}
		}
		ActionDispatcher.showActionChooser(adapter.activity, visible, null);
	}
}
