/*
 * Forwards a click on the view it is attached to into the held ContentShowView by calling its
 * handleActionClick method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

public final class ActionClickListener2 implements View.OnClickListener {
	private ContentShowView contentView;
	public ActionClickListener2(ContentShowView contentView)
	{
		this.contentView=contentView;
	}
	@Override
	public final void onClick(View v) {
		contentView.handleActionClick();
	}
}
