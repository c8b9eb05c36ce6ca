/*
 * Puts a ChangeUsernameLayout into the content layer that BaseActivity's onCreate builds;
 * super.onCreate must run first to create it.
 */
package cn.zhui.client2410172;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/**
 * Change the user name: the password and the new name; the server's answer shows, and on success
 * the screen closes.
 */
public class ChangeUsernameActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new ChangeUsernameLayout(this, this));
	}
}
