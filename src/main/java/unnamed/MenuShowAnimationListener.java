/*
 * Tracks the menu bar's show animation: the bar is flagged as animating at the start, and at the
 * end it is marked shown before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2410172.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;
	
	public MenuShowAnimationListener(BaseMenuBar bar) {
		this.menuBar = bar;
	}
	
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setShown(this.menuBar, true);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
}
