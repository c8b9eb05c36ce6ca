/*
 * Builds the login screen: it inflates the login layout into this view, wires the login text to
 * LoginClickListener with the two input fields, and sets the screen title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.LoginActivity;
import cn.zhui.client2410172.R;

public final class LoginLayout extends RelativeLayout {
	/**
	 * Package-visible so that LoginTask can reach the activity through the click listener's layout
	 * field.
	 */
	final LoginActivity activity;

	public LoginLayout(LoginActivity loginActivity, Context context) {
		super(context);
		this.activity = loginActivity;
		inflate(context, R.layout.login, this);

		EditText etUsername = (EditText) findViewById(R.id.etUsername);
		EditText etPassword = (EditText) findViewById(R.id.etPassword);
		TextView tvLogin = (TextView) findViewById(R.id.tvLogin);

		tvLogin.setOnClickListener(new LoginClickListener(this, this.activity, etUsername, etPassword));
		this.activity.updateTitle(getResources().getString(R.string.head_login), null);
	}
}
