/*
 * A public listener that dispatches its stored action through ActionDispatcher on every tap; the
 * action is fixed when the listener is built.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A button that runs its action: the home's, and a list's page actions. */
public final class HomeActionClickListener implements View.OnClickListener {
	private final Activity activity;
	private final ActionItem item;

	public HomeActionClickListener(Activity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		ActionDispatcher.doAction(activity, item, null);
	}
}
