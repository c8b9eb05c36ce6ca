/*
 * Routes a click on the bottom bar into ContentShowView.handleBarClick, keeping only a reference
 * to the view it acts on.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

public final class BottomBarClickListener implements
		View.OnClickListener {
	private ContentShowView contentView;
	public BottomBarClickListener(ContentShowView contentView)
	{
		this.contentView=contentView;
	}
	@Override
	public final void onClick(View v) {
		contentView.handleBarClick();
	}
}
