/*
 * Hosts the registration form: RegFormView, given this activity, is added to BaseActivity's
 * contentLayout.
 */
package cn.zhui.client2410172;

import android.os.Bundle;

import unnamed.RegFormView;

/**
 * Register: user name, password, its confirmation and e-mail; on success the new user is logged in
 * and the screen closes with RESULT_OK.
 */
public class RegActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new RegFormView(this, this));
	}
}
