/*
 * Click handler for a person page section's "more" link: passes the section's more action to the
 * dispatcher with the binder's activity.
 */
package unnamed;

import android.view.View;

/** A person page's "more" link: runs the feed's more action. */
final class MoreClickListener implements View.OnClickListener {
	private final PersonDetailBinder binder;
	private final PersonSection section;

	MoreClickListener(PersonDetailBinder binder, PersonSection section) {
		this.binder = binder;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		// The action is read at click time, not when the listener is made.
		ActionDispatcher.doAction(binder.activity, section.moreAction, null);
	}
}
