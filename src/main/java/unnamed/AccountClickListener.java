package unnamed;

import android.view.View;

import cn.zhui.client2410172.UserInfoActivity;

/**
 * Account menu click: logged-in users are asked to confirm logout, anonymous users are offered
 * login, register or cancel.
 */
final class AccountClickListener implements View.OnClickListener {
    final UserInfoView owner;
    private String loginName;

    AccountClickListener(UserInfoView view, UserInfoActivity context, String s) {
        owner = view;
        loginName = s;
    }

    public final void onClick(View view) {
        // An empty loginName means nobody is signed in. It is assumed non-null, otherwise equals()
        // throws.
        if (!loginName.equals("")) {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(0x7f02008b).setTitle(0x7f070024).setMessage(0x7f0700b5).setPositiveButton(0x7f070021, new LogoutConfirmListener(this)).setNegativeButton(0x7f070022, new LoginDeclineListener(this)).show();
        } else {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(0x7f02008b).setTitle(0x7f070024).setMessage(owner.activity.getString(0x7f0701b6)).setPositiveButton(0x7f070028, new LoginClickListener2(this)).setNeutralButton(0x7f07004a, new RegisterClickListener(this)).setNegativeButton(0x7f07004b, new RegisterDeclineListener(this)).show();

        }
    }
}
