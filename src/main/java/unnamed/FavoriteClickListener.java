/*
 * A menu row's click handler: it toggles the menu bar and starts a FavoriteTask for the activity's
 * current action.
 */
package unnamed;

import android.view.View;

/** The menu's favourite row: adds the screen's item to the user's favourites. */
final class FavoriteClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	FavoriteClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.menuBar.toggle();
		// Flag 1 with null inner item, container and layout params; FavoriteTask passes only the
		// context, action, flag and inner item on to ServerActionTask.
		new FavoriteTask(adapter.activity, adapter.activity.actionItem, 1, null, null, null).execute();
	}
}
