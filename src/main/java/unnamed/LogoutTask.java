/*
 * Asks the server to end the session, then in show clears the login string, the saved login name,
 * password and login string, TSID and haveSend before the base class shows the answer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Logs out (action type 231): the server drops the login string, then the app forgets the login
 * as the account screen's log-out does, and shows the server's answer.
 */
final class LogoutTask extends ServerActionTask {
	LogoutTask(Context context, ActionItem item) {
		super(context, item, 0, null);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/passport/UserLogout", ""));
	}

	@Override
	void show(TaskResult result) {
		UrlHelper.loginString = "";
		// commit writes synchronously, so the cleared login is stored before the answer is shown.
		context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").putString("username", "").putString("password", "").commit();
		SharedPreferences preferences = context.getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
		PrefsWriter writer = new PrefsWriter(preferences);
		writer.putString("TSID", "");
		writer.putBoolean("haveSend", false);
		super.show(result);
	}
}
