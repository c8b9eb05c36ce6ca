/*
 * A click listener that holds an activity and an action and dispatches the action through
 * ActionDispatcher on every tap, unconditionally.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A tap on a product of the history panel opens it. */
final class HistoryEntryClickListener implements View.OnClickListener {
	private final Activity activity;
	private final ActionItem action;

	HistoryEntryClickListener(Activity activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View view) {
		ActionDispatcher.doAction(activity, action, null);
	}
}
