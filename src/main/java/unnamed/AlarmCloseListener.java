/*
 * Whatever dialog button it is set on, a click finishes the whole activity, not only the dialog,
 * so the notice screen closes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the new-content notice. */
public final class AlarmCloseListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public AlarmCloseListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
