/*
 * Server task that requests /action/Task for a named task and hands the answer to its base class.
 */
package unnamed;

import android.app.Activity;

/**
 * Runs a task of the server by its name (execute's arguments: the parameters, then the name) on
 * /action/Task, and shows the server's answer.
 */
final class NamedTaskRunner extends ServerActionTask {
	NamedTaskRunner(Activity activity) {
		super(activity, null, 1, null);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		// The name is URL-encoded, but params[0] is appended as it is, so it must already be a
		// query fragment such as "&a=1".
		return new TaskResult(AppLog.get(context, "/action/Task", "&Name=" + UrlHelper.encode((String) params[1]) + params[0]));
	}
}
