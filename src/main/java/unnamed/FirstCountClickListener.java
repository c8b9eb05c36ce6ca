/*
 * Holds a person page's binder and info; on a tap it dispatches the first counter's action through
 * the binder's activity.
 */
package unnamed;

import android.view.View;

/** A tap on a person page's first counter: runs its action, when it has one. */
final class FirstCountClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	FirstCountClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// A counter with no action makes the tap do nothing.
		if (info.firstCount.action != null) {
			ActionDispatcher.doAction(binder.activity, info.firstCount.action, null);
		}
	}
}
