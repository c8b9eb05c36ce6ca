/*
 * Worker-thread request that sends the current password and a new user name to the server's
 * UserNameEdit page, parses the reply and posts the server's message to the UI thread. On success
 * it adopts the returned login string in UrlHelper and in the "login" preferences, saves the new
 * name there and finishes the activity. Exceptions are posted as errors.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2410172.ChangeUsernameActivity;

import java.net.URLEncoder;

final class ChangeUsernameTask implements Runnable {

	final ChangeUsernameClickListener clickListener;

	ChangeUsernameTask(final ChangeUsernameClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			String pwd = clickListener.oldUser.getText().toString();
			String user = clickListener.newUser.getText().toString();
			ChangeUsernameActivity activity = clickListener.parent.activity;
			String url = UrlHelper.getBaseUrl(activity, "");
			// The password and the new name are URL-encoded separately, and UrlHelper's common
			// parameters are appended last.
			url = url + "/passport/UserNameEdit." + UrlHelper.pageExtension +
					"?PassWord=" + URLEncoder.encode(pwd);
			url = url + "&NewUserName=" + URLEncoder.encode(user);
			url = url + UrlHelper.getCommonParams(activity);
			String retval = HttpClient.fetch(activity, url, 0, false, true);
			
			UsernameEditResult result = new UsernameEditResult(retval);

			String message = result.status.message;
			clickListener.parent.activity.handler
					.post(new UsernameResultPoster(this, message));

			if (result.status.success) {
				// The static login string is replaced in memory before being persisted; commit()
				// writes synchronously, which this worker thread can afford.
				UrlHelper.loginString = result.loginString;
				SharedPreferences sharedPref = clickListener.parent.activity
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("loginstr", result.loginString);
				editor.putString("username", user);
				editor.commit();
				clickListener.parent.activity.finish();
			}

		} catch (Exception e) {
			clickListener.parent.activity.handler
					.post(new UsernameErrorPoster(this, e));
		}
	}
}
