/*
 * Runs the second counter's action through ActionDispatcher in the binder's activity; when the
 * counter's action is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

/** A tap on a person page's second counter: runs its action, when it has one. */
final class SecondCountClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	SecondCountClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (info.secondCount.action != null) {
			ActionDispatcher.doAction(binder.activity, info.secondCount.action, null);
		}
	}
}
