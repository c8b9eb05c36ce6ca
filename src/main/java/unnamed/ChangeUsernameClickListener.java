/*
 * Click handler for the change-username button. It keeps the layout and the two input fields:
 * oldUser is the password box and newUser is the new-name box. It starts ChangeUsernameTask on a
 * fresh thread for the request.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2410172.ChangeUsernameActivity;

final class ChangeUsernameClickListener implements View.OnClickListener {

	final ChangeUsernameLayout parent;
	final EditText oldUser;
	final EditText newUser;

	ChangeUsernameClickListener(final ChangeUsernameLayout parent, final ChangeUsernameActivity activity,
			final EditText oldUser, final EditText newUser) {
		this.parent = parent;
		this.oldUser = oldUser;
		this.newUser = newUser;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new ChangeUsernameTask(this)).start();
	}
}
