/*
 * Reads the username and password fields when the login control is clicked and hands a non-empty
 * pair to LoginTask on a new background thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2410172.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText usernameField;
	private EditText passwordField;

	LoginClickListener(LoginLayout layout, LoginActivity activity, EditText username, EditText password) {
		this.layout = layout;
		this.usernameField = username;
		this.passwordField = password;
	}

	public final void onClick(View view) {
		String username = this.usernameField.getText().toString().trim();
		String password = this.passwordField.getText().toString().trim();

		// Both values are trimmed first, so input made only of spaces counts as empty. In that
		// case the click does nothing and no message is shown.
		if ((username != null) && (password != null) && (!username.equals("")) && (!password.equals(""))) {
			new Thread(new LoginTask(this, username, password)).start();
		}
	}
}
