/*
 * When the config's autoShowToolbar is on, any touch expands the toolbar from its collapsed bar,
 * reversing the collapse that HtmlDragListener performs. On press or release the touched view also
 * requests focus. Returning false lets normal touch handling continue.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.HtmlModeActivity;

public final class HtmlToolbarTouchListener implements View.OnTouchListener {

	private HtmlModeActivity activity;

	public HtmlToolbarTouchListener(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.config.autoShowToolbar &&
				HtmlModeActivity.getCollapsedBar(activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getCollapsedBar(activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getToolbarBackground(activity).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
		}
		return false;
	}
}
