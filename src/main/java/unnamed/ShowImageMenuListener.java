/*
 * Flips the ShowImg value in the htmlshow preferences between 0 and 1 and retitles the menu item.
 * It then sets ContentShowView's reload flag to "1" and runs the view's load runnable on a new
 * thread.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ContentShowView;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public ShowImageMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		android.content.SharedPreferences sp = ContentShowView.getHostActivity(contentView).getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor se = sp.edit();
		// A missing key counts as 1, so the first click stores (1+1)%2 = 0, and the next click
		// stores 1 again.
		int showImg = (sp.getInt("ShowImg", 1) + 1) % 2;// 表示要切換到的模式
		se.putInt("ShowImg", showImg);
		se.commit();
		// A value of 0 selects the menu_showimg_false title, and 1 selects menu_showimg_true.
		item.setTitle(showImg == 0 ? ContentShowView.getHostActivity(contentView).getString(R.string.menu_showimg_false)
				: ContentShowView.getHostActivity(contentView).getString(R.string.menu_showimg_true));// 改变菜单显示
		
		ContentShowView.setReloadFlag(contentView, "1");
		
		new Thread(contentView.loadRunnable).start();
		
		return false;
	}
}
