/*
 * Click handler for the change-password button. It keeps the layout and both password fields so
 * ChangePasswordTask can read them, and it runs that task on a new thread so the network request
 * stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2410172.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordLayout parent;
	final EditText oldPwd;
	final EditText newPwd;

	ChangePasswordClickListener(final ChangePasswordLayout parent, final ChangePasswordActivity activity,
			final EditText oldPwd, final EditText newPwd) {
		this.parent = parent;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new ChangePasswordTask(this)).start();
	}
}
