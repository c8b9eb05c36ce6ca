/*
 * A LinearLayout that hides itself by posting itself as a delayed Runnable. Both show and toggle
 * cancel any pending hide before they act.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bar of controls over a picture or a film: shown, it hides itself after a few seconds; a
 * button can toggle it.
 */
public class ControlBar extends LinearLayout implements Runnable {
	/** How long the bar stays once shown, in ms. */
	public static final int SHOW_TIME = 3000;

	public ControlBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(VISIBLE);
		// Cancelling the pending hide before posting a new one restarts the timer. For example,
		// calling show at 0 ms and again at 2000 ms hides the bar at 5000 ms, not at 3000 ms.
		removeCallbacks(this);
		postDelayed(this, SHOW_TIME);
	}

	public void toggle() {
		if (getVisibility() == VISIBLE) {
			// A visible bar is hidden right away, and its pending delayed hide is cancelled.
			run();
		} else {
			show();
		}
	}

	/** Hides the bar. */
	@Override
	public void run() {
		// This cancels the queued hide, so a bar hidden by hand cannot have a stale post still
		// waiting for it.
		removeCallbacks(this);
		setVisibility(GONE);
	}
}
