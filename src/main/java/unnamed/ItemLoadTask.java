/*
 * Fetches /content/Item with ItemID set to the task's first argument, then dispatches the action
 * in the answer from the activity.
 */
package unnamed;

import android.app.Activity;

/** Loads one item by its id (execute's argument, a Long) from /content/Item, then opens it. */
final class ItemLoadTask extends ServerActionTask {
	ItemLoadTask(Activity activity) {
		super(activity, null, 1, null);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/content/Item", "&ItemID=" + params[0]));
	}

	@Override
	void show(TaskResult result) {
		ActionDispatcher.doAction((Activity) context, result.action, null);
	}
}
