/*
 * Hosts the account menu: ManageAccountLayout is added to BaseActivity's contentLayout and sets
 * listView itself.
 */
package cn.zhui.client2410172;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * Manage the account: a list that opens change user name, change password, log in and my account.
 */
public class ManageAccountActivity extends BaseActivity {
	/** The list of the account screens, set by its layout. */
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
