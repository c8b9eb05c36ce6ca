/*
 * Toggles the adapter's menu bar first, which closes the open menu, then dispatches the row's
 * action from the adapter's activity with no extra item.
 */
package unnamed;

import android.view.View;

/** A menu row: closes the menu and runs the row's action. */
final class ItemClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;
	private final ActionItem item;

	ItemClickListener(MenuItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		adapter.menuBar.toggle();
		ActionDispatcher.doAction(adapter.activity, item, null);
	}
}
