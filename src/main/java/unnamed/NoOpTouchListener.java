/*
 * Touch listener that returns false for every event, so the touch is not consumed and the view's
 * normal click and scroll handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.view.CListGridView;

public final class NoOpTouchListener implements View.OnTouchListener
{
	public NoOpTouchListener(CListGridView listView) { }
	
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
