/*
 * Close button handler for the preview panel. It slides the panel up by one screen height over 500
 * ms and marks it gone in the same call.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryHideClickListener implements View.OnClickListener {
	private HistoryImageClickListener host;
	HistoryHideClickListener(HistoryImageClickListener host) { 
		this.host = host; 
	}
	@Override
	public final void onClick(View v) {
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0, this.host.adapter.activity.screenHeight * -1);
		anim.setDuration(500);
		WeShopMessageHistroyListView.getPreviewPanel(this.host.adapter.view).startAnimation(anim);
		WeShopMessageHistroyListView.getPreviewPanel(this.host.adapter.view).setVisibility(View.GONE);
	}
}
