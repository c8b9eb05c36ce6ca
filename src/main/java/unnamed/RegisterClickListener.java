/*
 * Handles the register button of the not-logged-in dialog. It opens RegActivity with "isExtends"
 * set to true and then closes the account screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.RegActivity;

final class RegisterClickListener implements android.content.DialogInterface.OnClickListener {
    private AccountClickListener parent;

    //点击注册登录
    RegisterClickListener(AccountClickListener acl) {
        parent = acl;
    }

    public final void onClick(DialogInterface dialog, int i) {
        Intent intent = new Intent();
        intent.setClass(parent.owner.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        parent.owner.activity.startActivity(intent);
    	// Finishing after starting RegActivity means leaving registration does not return to the
    	// account screen.
    	parent.owner.activity.finish();
    }
}
