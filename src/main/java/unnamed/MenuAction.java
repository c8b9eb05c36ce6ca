/*
 * Keeps an activity and an action so the menu can run the action later with perform, which
 * dispatches it with no extra item.
 */
package unnamed;

import android.app.Activity;

/** The menu's navigation row: runs the page's navigation action. */
public final class MenuAction {
	private final Activity activity;
	private final ActionItem item;

	public MenuAction(Activity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	public void perform() {
		ActionDispatcher.doAction(activity, item, null);
	}
}
