/*
 * Dialog button handler that opens LoginActivity for result with request code 1 and the isExtends
 * flag; it reacts the same to any button it is set on.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2410172.LoginActivity;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	private LoginDialogHolder holder;
	LoginDialogClickListener(LoginDialogHolder holder){
		this.holder = holder;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		i.setClass ( holder.parent.activity, LoginActivity.class );
		i.putExtra ( "isExtends", true );
		holder.parent.activity.startActivityForResult ( i, 1 );
	}
}
