/*
 * Shows the content view's drag bar and action bar again, then sets the tapped button to GONE so
 * it takes no layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.ContentShowView;

/** The show-bar button: brings back the floating back handle and bar, and hides itself. */
public final class ShowBarClickListener implements View.OnClickListener {
	private ContentShowView contentView;

	public ShowBarClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public final void onClick(View v) {
		ContentShowView.getDragBar(contentView).setVisibility(View.VISIBLE);
		ContentShowView.getActionBar(contentView).setVisibility(View.VISIBLE);
		v.setVisibility(View.GONE);
	}
}
