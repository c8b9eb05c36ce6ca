/*
 * Toggles the menu bar, then starts ShareActivity with the current activity's action item and the
 * adapter's title as extras; the screen is started without asking for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ShareActivity;

/** The menu's share row: opens the share screen with the screen's item and its title. */
final class ShareClickListener implements View.OnClickListener {
	private final MenuItemAdapter adapter;

	ShareClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.menuBar.toggle();
		Intent intent = new Intent(adapter.activity, ShareActivity.class);
		intent.putExtra("ActionItem", adapter.activity.actionItem);
		intent.putExtra("Title", adapter.title);
		adapter.activity.startActivity(intent);
	}
}
