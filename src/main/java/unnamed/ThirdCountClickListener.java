/*
 * Handles a tap on a person page's third counter by passing that counter's action to the
 * dispatcher, using the binder's activity as context.
 */
package unnamed;

import android.view.View;

/** A tap on a person page's third counter: runs its action, when it has one. */
final class ThirdCountClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonInfo info;

	ThirdCountClickListener(PersonDetailBinder binder, PersonInfo info) {
		this.binder = binder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// A counter without an action ignores the tap, so null is never dispatched.
		if (info.thirdCount.action != null) {
			ActionDispatcher.doAction(binder.activity, info.thirdCount.action, null);
		}
	}
}
