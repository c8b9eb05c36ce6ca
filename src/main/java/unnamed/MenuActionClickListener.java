/*
 * Click handler for the navigation menu entry: runs the menu bar's menu action, and does nothing
 * when no action is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.BaseMenuBar;

final class MenuActionClickListener implements View.OnClickListener {
	private MenuItemAdapter adapter;

	MenuActionClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		if (BaseMenuBar.getMenuAction(this.adapter.menuBar) != null) {
			BaseMenuBar.getMenuAction(this.adapter.menuBar).perform();
		}
	}
}
