/*
 * Puts the account view into the content area that BaseActivity provides; UserInfoView receives
 * this activity twice and does all the work.
 */
package cn.zhui.client2410172;

import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * My account: the user name and password as stored; its link logs out, or offers log in and
 * register when nobody is logged in.
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new UserInfoView(this, this));
	}
}
