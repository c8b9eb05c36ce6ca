/*
 * Runs on a worker thread: sends the old and new passwords to the server's UserPswEdit page,
 * parses the reply into a PasswordEditResult and posts the server's message back through the
 * activity's handler. On success it blanks the stored password in the "login" preferences and
 * closes the activity. Any exception is posted as an error instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2410172.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {

	final ChangePasswordClickListener clickListener;

	ChangePasswordTask(final ChangePasswordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			String oldPwd = clickListener.oldPwd.getText().toString();
			String newPwd = clickListener.newPwd.getText().toString();
			ChangePasswordActivity activity = clickListener.parent.activity;
			String url = UrlHelper.getBaseUrl(activity, "");
			// Both passwords are URL-encoded as query values, and UrlHelper's common parameters
			// are appended after them.
			url = url + "/passport/UserPswEdit." + UrlHelper.pageExtension +
					"?OldPassWord=" + URLEncoder.encode(oldPwd);
			url = url +
					"&NewPassWord=" + URLEncoder.encode(newPwd);
			url = url + UrlHelper.getCommonParams(activity);
			String retval = HttpClient.fetch(activity, url, 0, false, true);
			PasswordEditResult result = new PasswordEditResult(retval);

			String message = result.status.message;
			// The message is posted whether or not the change succeeded, and the handler keeps the
			// UI work on the main thread.
			clickListener.parent.activity.handler
					.post(new PasswordResultPoster(this, message));

			// Only the saved "password" entry is overwritten with an empty string; the other
			// "login" entries are left as they are.
			if (result.status.success) {
				SharedPreferences sharedPref = clickListener.parent.activity
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("password", "");
				editor.commit();
				clickListener.parent.activity.finish();
			}
		} catch (Exception e) {
			clickListener.parent.activity.handler
					.post(new PasswordErrorPoster(this, e));
		}
	}
}
