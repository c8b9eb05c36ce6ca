/*
 * Tracks the menu bar's hide animation: the bar counts as animating from start to end, and is
 * marked as no longer shown only when the animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2410172.view.BaseMenuBar;

public final class MenuHideAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;
	
	public MenuHideAnimationListener(BaseMenuBar bar) {
		this.menuBar = bar;
	}

	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setShown(this.menuBar, false);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
}
