/*
 * Hosts the login form: BaseActivity supplies contentLayout, and LoginLayout, given this activity,
 * does the rest.
 */
package cn.zhui.client2410172;

import android.os.Bundle;

import unnamed.LoginLayout;

/**
 * Log in: user name and password; on success the login string is kept and the screen closes with
 * RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new LoginLayout(this, this));
	}
}
