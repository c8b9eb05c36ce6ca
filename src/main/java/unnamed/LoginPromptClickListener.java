/*
 * Starts LoginActivity with "isExtends" set to true and request code 1, so the outcome comes back
 * to the given activity's onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.LoginActivity;

/** The Login button of a "please log in" prompt: opens the login screen for request 1. */
public final class LoginPromptClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public LoginPromptClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		activity.startActivityForResult(intent, 1);
	}
}
