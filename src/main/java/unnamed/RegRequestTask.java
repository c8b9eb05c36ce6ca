/*
 * Sends a registration to the server's UserReg page for the RegActivity reached through
 * owner.owner. On success it stores the returned login string and finishes the activity. The
 * response is parsed into a UsernameEditResult. Both failure paths post their UI work to the
 * activity's handler instead of doing it here.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.RegActivity;

import java.net.URLEncoder;

final class RegRequestTask implements Runnable {
    private String username;
    private String password;
    private String phone;
    private String email;
    private RegSubmitListener owner;
    
    RegRequestTask(RegSubmitListener owner, String username, String password, String phone, String email) {
        super();
        this.owner = owner;
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.email = email;
    }
    
    public final void run() {
        try {
            RegActivity activity = this.owner.owner.activity;
            // The username is always sent in the address and the password in the posted body; phone
            // and email are appended below only when non-empty.
            String uri = UrlHelper.getBaseUrl(activity, "") + "/passport/UserReg." + UrlHelper.pageExtension + "?UserName=" + URLEncoder.encode(username) + UrlHelper.getCommonParams(activity);
            if (phone != null && !phone.equals("")) {
                uri = uri + "&UserPhone=" + URLEncoder.encode(phone);
            }
            if (email != null && !email.equals("")) {
                uri = uri + "&UserEmail=" + URLEncoder.encode(email);
            }
            // The password travels as one text/plain part named PassWord, encoded as UTF-8.
            // getBytes with a charset name declares an exception, so an encoding failure ends in
            // the same catch as a network failure.
            UsernameEditResult r = new UsernameEditResult(HttpClient.post(activity, uri, new ActionParamItem[] {new ActionParamItem(null, password.getBytes("UTF-8"), "PassWord", "text/plain; charset=UTF-8")}));
            // On a false status nothing is stored, the server's message shows and the screen stays
            // open; a failed request shows the network error.
            if (r.status.success) {
                // The login string goes into UrlHelper's static loginString and into the login
                // preferences with the username. The stored password entry is overwritten with an
                // empty string.
                UrlHelper.loginString = r.loginString;
                SharedPreferences prefs = this.owner.owner.activity.getSharedPreferences("login", Activity.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("loginstr", r.loginString);
                edit.putString("username", this.username);
                edit.putString("password", "");
                // commit writes synchronously, so the values are saved before the activity
                // finishes with RESULT_OK.
                edit.commit();
                this.owner.owner.activity.setResult(Activity.RESULT_OK);
                this.owner.owner.activity.finish();
            } else {
                activity.handler.post(new RegFailedRunnable(activity, r));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Toasts need a thread with a Looper, so the network-error toast is posted through the
            // activity's handler.
            this.owner.owner.activity.handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(owner.owner.activity, R.string.network_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
