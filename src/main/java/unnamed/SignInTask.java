/*
 * Always uses mode 0 and no inner item, and keeps the default show, so a success simply shows the
 * server's message.
 */
package unnamed;

import android.content.Context;

/** The day's sign-in (action type 235): asks /user/SignIn and shows the server's answer. */
final class SignInTask extends ServerActionTask {
	SignInTask(Context context, ActionItem item) {
		super(context, item, 0, null);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/user/SignIn", actionQuery()));
	}
}
