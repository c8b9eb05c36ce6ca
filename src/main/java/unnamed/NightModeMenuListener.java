/*
 * Toggles the NightMode flag in the htmlshow preferences and relabels the menu item to match. It
 * then sets ContentShowView's reload flag to "1" and starts the view's load runnable on a new
 * thread.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public NightModeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		android.content.SharedPreferences sp = ContentShowView.getHostActivity(contentView).getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor se = sp.edit();
		// A missing key reads as false, so the first click stores true.
		boolean nightMode = sp.getBoolean("NightMode", false);
		se.putBoolean("NightMode", !nightMode);
		se.commit();
		// 改变菜单显示
		item.setTitle(!nightMode ? ContentShowView.getHostActivity(contentView).getString(R.string.menu_nightmode_false)
				: ContentShowView.getHostActivity(contentView).getString(R.string.menu_nightmode_true));
		
		ContentShowView.setReloadFlag(contentView, "1");
		
		new Thread(contentView.loadRunnable).start();
		
		// Returning false leaves the click unconsumed for further menu handling.
		return false;
	}
}
