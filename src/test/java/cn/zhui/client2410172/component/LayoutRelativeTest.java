/*
 * Checks when LayoutRelative takes a gesture from its children. After a press at (100,100), one
 * move decides, and only a mostly horizontal move to the right is taken. Nothing is taken while
 * touch is switched off.
 */
package cn.zhui.client2410172.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutRelativeTest {

	/** Presses at (100,100) and drags to (toX,toY); returns whether the layer took the drag. */
	private static boolean drag(LayoutRelative layout, float toX, float toY) {
		// The move comes 50 ms later. (180,102) is 80 right and 2 down and is taken; (20,102) goes
		// left and (180,140) drops 40, and neither is.
		layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		return layout.onInterceptTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
	}

	@Test
	public void onlyARightSwipeIsTakenFromTheContent() {
		LayoutRelative layout = new LayoutRelative(RuntimeEnvironment.getApplication());
		assertTrue(drag(layout, 180, 102));
		assertTrue(LayoutRelative.isScrolling(layout));
		assertFalse(drag(layout, 20, 102));
		assertFalse(drag(layout, 180, 140));
	}

	@Test
	public void noSwipeWhileTouchIsOff() {
		LayoutRelative layout = new LayoutRelative(RuntimeEnvironment.getApplication());
		layout.setTouchable(false);
		assertFalse(drag(layout, 180, 102));
		assertFalse(LayoutRelative.isScrolling(layout));
	}
}
