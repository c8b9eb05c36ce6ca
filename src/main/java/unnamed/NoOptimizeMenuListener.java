/*
 * Flips the NoOptimize value in the htmlshow preferences between 0 and 1 and retitles the menu
 * item. It then sets ContentShowView's reload flag to "1" and runs the view's load runnable on a
 * new thread.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public NoOptimizeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		android.content.SharedPreferences sp = ContentShowView.getHostActivity(contentView).getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor se = sp.edit();
		// Flipped by adding 1 and taking the result mod 2: a missing key reads 0 and becomes 1,
		// and a stored 1 becomes 0.
		int no = (sp.getInt("NoOptimize", 0) + 1) % 2;// 表示要切換到的模式
		se.putInt("NoOptimize", no);
		se.commit();
		// The title follows the value just stored: 0 selects the menu_noOptimize_true text, and 1
		// selects the false text.
		item.setTitle(no == 0 ? ContentShowView.getHostActivity(contentView).getString(R.string.menu_noOptimize_true)
				: ContentShowView.getHostActivity(contentView).getString(R.string.menu_noOptimize_false));// 改变菜单显示
		
		ContentShowView.setReloadFlag(contentView, "1");
		
		new Thread(contentView.loadRunnable).start();
		
		return false;
	}
}
