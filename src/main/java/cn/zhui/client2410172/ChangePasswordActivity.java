/*
 * Puts a ChangePasswordLayout into the content layer that BaseActivity's onCreate builds, so
 * super.onCreate must run first.
 */
package cn.zhui.client2410172;

import android.os.Bundle;

import unnamed.ChangePasswordLayout;

/**
 * Change the password: the old and the new one; the server's answer shows, and on success the
 * screen closes.
 */
public class ChangePasswordActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new ChangePasswordLayout(this, this));
	}
}
