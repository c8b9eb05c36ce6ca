/*
 * Starts the content's action with the notice activity as context, then finishes that activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.AlarmAlert;

/** The new-content notice's "view": runs the content's action and closes the notice. */
public final class AlarmViewListener implements DialogInterface.OnClickListener {
	private final AlarmAlert activity;
	private final ActionItem item;

	public AlarmViewListener(AlarmAlert activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The action starts before finish, while the activity is still live to start what the
		// action opens.
		ActionDispatcher.doActionInContext(activity, item, null);
		activity.finish();
	}
}
