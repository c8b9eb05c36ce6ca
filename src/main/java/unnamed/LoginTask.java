/*
 * Performs the login request on the worker thread that LoginClickListener starts. The URL carries
 * the URL-encoded credentials plus the common parameters, and the reply is parsed into a
 * UsernameEditResult. On success the login string is kept in UrlHelper.loginString and in the
 * login preferences, and the activity finishes with RESULT_OK. A refusal or any exception is
 * posted to the activity's handler as LoginFailedRunnable or LoginErrorRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2410172.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener listener;
	private String username;
	private String password;

	LoginTask(LoginClickListener listener, String username, String password) {
		this.listener = listener;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		try {
			LoginActivity activity = this.listener.layout.activity;

			// URLEncoder escapes reserved characters, so a password such as "a&b" is sent as
			// "a%26b" and stays inside the p parameter.
			String listUrl = UrlHelper.getBaseUrl(activity, "") + "/passport/UserLogin." + UrlHelper.pageExtension + "?u=" + URLEncoder.encode(username) + "&p="
					+ URLEncoder.encode(password) + UrlHelper.getCommonParams(activity);

			String resultStr = HttpClient.fetch(activity, listUrl, 0, false, true);
			final UsernameEditResult resp = new UsernameEditResult(resultStr);

			if (resp.status.success) {
				UrlHelper.loginString = resp.loginString;

				SharedPreferences sp = this.listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor se = sp.edit();
				se.putString("loginstr", resp.loginString);
				se.putString("username", this.username);
				// Only the username is remembered; the stored password entry is set to an empty
				// string.
				se.putString("password", "");
				se.commit();

				this.listener.layout.activity.setResult(Activity.RESULT_OK);
				this.listener.layout.activity.finish();
			} else {
				this.listener.layout.activity.handler.post(new LoginFailedRunnable(this, resp));
			}
		} catch (Exception e) {
			this.listener.layout.activity.handler.post(new LoginErrorRunnable(this, e));
		}
	}
}
