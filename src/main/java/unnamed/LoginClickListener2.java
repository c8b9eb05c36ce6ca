/*
 * Handles the login button of the not-logged-in dialog. It opens LoginActivity with the
 * "isExtends" flag set to true, then closes the account screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.LoginActivity;

final class LoginClickListener2 implements android.content.DialogInterface.OnClickListener {
    private AccountClickListener parent;

    //点击普通登录
    LoginClickListener2(AccountClickListener acl) {
        parent = acl;
    }

    public final void onClick(DialogInterface dialog, int i) {
        Intent it = new Intent();
        it.setClass(parent.owner.activity, LoginActivity.class);
        it.putExtra("isExtends", true);
    	parent.owner.activity.startActivity(it);
    	// The account screen is finished after the login screen starts, so backing out of login
    	// does not return to it.
    	parent.owner.activity.finish();
    }
}
