/*
 * Turns the preview icon half a turn when the preview panel's slide-in starts and a full turn when
 * it ends. setRotation exists only from API 11, so older devices skip both steps. Repeats are
 * ignored.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryAnimationListener implements Animation.AnimationListener {
	private HistoryImageClickListener host;
	HistoryAnimationListener(HistoryImageClickListener host) { this.host = host; }
	@Override
	public final void onAnimationEnd(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getPreviewIcon(this.host.adapter.view).setRotation(360);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { }

	@Override
	public final void onAnimationStart(Animation animation) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WeShopMessageHistroyListView.getPreviewIcon(this.host.adapter.view).setRotation(180);
		}
	}
}
