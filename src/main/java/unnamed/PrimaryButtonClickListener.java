/*
 * Holds the binder and the button fixed at bind time; each tap passes the button's action, the
 * binder's activity and a null third argument to ActionDispatcher.doAction.
 */
package unnamed;

import android.view.View;

/** A tap on a person page's primary button: runs the button's action. */
final class PrimaryButtonClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final ActionButton button;

	PrimaryButtonClickListener(PersonDetailBinder binder, ActionButton button) {
		this.binder = binder;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(binder.activity, button.action, null);
	}
}
