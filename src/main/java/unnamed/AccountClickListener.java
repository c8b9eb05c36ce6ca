/*
 * Shows a different dialog depending on whether the user is logged in. It hands each dialog button
 * to a separate listener, and each listener reaches the host activity through this object's owner
 * field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.UserInfoActivity;

final class AccountClickListener implements View.OnClickListener {
    final UserInfoView owner;
    private String loginName;

    AccountClickListener(UserInfoView view, UserInfoActivity context, String loginName) {
        owner = view;
        this.loginName = loginName;
    }

    public final void onClick(View view) {
        // A non-empty login name counts as logged in and leads to the logout confirmation. An
        // empty string leads to the login, register or later choice. A null name throws here.
        if (!loginName.equals("")) {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.prompt).setMessage(R.string.logout_confirm).setPositiveButton(R.string.ok, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LoginDeclineListener(this)).show();
        } else {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.prompt).setMessage(owner.activity.getString(R.string.not_logged_in)).setPositiveButton(R.string.login, new LoginClickListener2(this)).setNeutralButton(R.string.register, new RegisterClickListener(this)).setNegativeButton(R.string.login_later, new RegisterDeclineListener(this)).show();

        }
    }
}
