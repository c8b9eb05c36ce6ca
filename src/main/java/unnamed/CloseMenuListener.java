/*
 * Menu item handler that closes the host activity's options menu; returning false leaves the click
 * unconsumed, so normal menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client2410172.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public CloseMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ContentShowView.getHostActivity(contentView).closeOptionsMenu();
		return false;
	}
}
