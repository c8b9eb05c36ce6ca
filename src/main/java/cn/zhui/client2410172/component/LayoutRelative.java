/*
 * A RelativeLayout that decides in onInterceptTouchEvent whether a touch goes to its children or
 * to itself. Every event is fed to a GestureDetector with SwipeGestureListener, which receives
 * this layout. The layout then intercepts when that listener reports a swipe or when the layout
 * has been moved sideways. The scrolling flag is shared with outside code through static
 * accessors, and the flag is cleared at the end of each gesture.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * The content layer of a screen. The load tasks embed their views in it; a nearly horizontal
 * swipe to the right over it is taken from the children (SwipeGestureListener decides) while
 * both slideEnabled and touchEnabled are set. While it is slid aside for the open side menu, it
 * takes every touch from the children.
 */
public class LayoutRelative extends RelativeLayout {
	/**
	 * These are public, so other classes switch them directly.
	 */
	public boolean slideEnabled = true;
	public boolean touchEnabled = true;
	/**
	 * Outside code sets this through setScrolling; it returns to false on every UP or CANCEL.
	 */
	private boolean scrolling;
	private Object slideListener;
	private final GestureDetector gestureDetector;

	public LayoutRelative(Context context) {
		this(context, null);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	/** An inner gallery or web view turns this off while it scrolls itself. */
	public void setTouchable(boolean touchable) {
		touchEnabled = touchable;
	}

	public static boolean isScrolling(LayoutRelative layout) {
		return layout.scrolling;
	}

	public static void setScrolling(LayoutRelative layout, boolean scrolling) {
		layout.scrolling = scrolling;
	}

	public static Object getSlideListener(LayoutRelative layout) {
		return layout.slideListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every event goes to the detector, including events that are not intercepted, so the
		// detector sees the whole gesture from ACTION_DOWN onward.
		boolean swipe = gestureDetector.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scrolling = false;
		}
		// A translation other than 0 means the layer has been slid aside. Returning true makes
		// Android send CANCEL to the children and route the rest of the gesture to this layout.
		return swipe || getTranslationX() != 0 || super.onInterceptTouchEvent(ev);
	}
}
