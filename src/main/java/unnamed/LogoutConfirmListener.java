/*
 * Runs when the user confirms logout, using the account screen as its context for preferences and
 * results.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Logs the user out by clearing the login string and stored credentials, then closes the account screen.
 */
final class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    private AccountClickListener parent;

    //点击注销登录
    LogoutConfirmListener(AccountClickListener acl) {
        parent = acl;
    }

    public final void onClick(DialogInterface dialog, int i) {

        // The shared in-memory login string is cleared first, so requests built after this point
        // no longer carry it.
        UrlHelper.loginString = "";
        SharedPreferences loginPreferences = parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginEdit = loginPreferences.edit();
        loginEdit.putString("loginstr", "");
        loginEdit.putString("username", "");
        loginEdit.putString("password", "");
        loginEdit.commit();
        // Result code 1 is the signal to whichever screen started the account screen that a logout
        // happened.
        parent.owner.activity.setResult(1);
        // The device token and its sent flag are reset in the app's default-named preference file,
        // which is separate from the "login" file above.
        SharedPreferences settings = parent.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client2410172_preferences", Context.MODE_PRIVATE);
        PrefsWriter writer = new PrefsWriter(settings);
        writer.putString("TSID", "");
        writer.putBoolean("haveSend", false);
        parent.owner.activity.finish();
    }
}
