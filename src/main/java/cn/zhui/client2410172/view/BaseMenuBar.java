/*
 * A side menu of actions that slides in from the left edge and back out. bind fills its list and
 * keeps a navigation action; toggle starts the slide and moves the activity's content. The
 * animating and shown flags are written through the static setters by the animation listeners, and
 * toggle only reads them.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.MenuAction;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;

import java.util.ArrayList;

/** The side menu: one row per action; it slides in and out over the screen's left edge. */
public class BaseMenuBar extends LinearLayout {
	private BaseActivity activity;
	/**
	 * While set, toggle does nothing, so a second tap mid-slide can't start a competing animation.
	 */
	private boolean animating;
	private boolean shown;
	private MenuAction menuAction;
	private final ListView list;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		list = new ListView(context);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the rows; a navigation row (type 102) becomes the menu's action. */
	public void bind(BaseActivity activity, ArrayList<ActionItem> items, String title) {
		this.activity = activity;
		for (ActionItem item : items) {
			// With several navigation rows, the last one wins.
			if (item.type == 102) {
				menuAction = new MenuAction(activity, item);
			}
		}
		list.setAdapter(new MenuItemAdapter(this, activity, items, title));
	}

	/** Slides the menu in or out; a toggle while it moves is ignored. */
	public void toggle() {
		if (animating) {
			return;
		}
		Animation animation;
		if (shown) {
			// A shift of -1 relative to self moves the menu its own width to the left, off screen.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, 0, 0, 0, 0);
			animation.setAnimationListener(new MenuHideAnimationListener(this));
		} else {
			// The menu is made visible before it slides in, or the animation would run on a gone
			// view.
			setVisibility(VISIBLE);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, 0, 0, 0, 0);
			animation.setAnimationListener(new MenuShowAnimationListener(this));
		}
		animation.setDuration(200);
		startAnimation(animation);
		// The activity is told the new state (true when opening) at the start of the slide; shown
		// itself changes only through setShown.
		activity.slideContent(!shown);
	}

	public void close() {
		if (shown) {
			toggle();
		}
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	public static void setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
		// A hidden menu is GONE, so it takes no space and no touches.
		bar.setVisibility(shown ? VISIBLE : GONE);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.activity.imageLoader;
	}

	public static MenuAction getMenuAction(BaseMenuBar bar) {
		return bar.menuAction;
	}
}
