/*
 * Opens the account screen that matches the tapped row of the manage-account list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.ChangePasswordActivity;
import cn.zhui.client2410172.ChangeUsernameActivity;
import cn.zhui.client2410172.LoginActivity;
import cn.zhui.client2410172.ManageAccountActivity;
import cn.zhui.client2410172.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
	private ManageAccountLayout owner;

	ManageAccountItemClickListener(ManageAccountLayout layout, ManageAccountActivity mActivity) {
		this.owner = layout;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Positions follow the order of the items array in ManageAccountLayout: 0 is change
		// username, 1 change password, 2 login and 3 user info.
		switch (position) {
		case 0:
			intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
			break;
		case 1:
			intent.setClass(this.owner.activity, ChangePasswordActivity.class);
			break;
		case 2:
			intent.setClass(this.owner.activity, LoginActivity.class);
			break;
		case 3:
			intent.setClass(this.owner.activity, UserInfoActivity.class);
		}
		// Every target activity is started with isExtends set to true, whichever row was tapped.
		intent.putExtra("isExtends", true);
		this.owner.activity.startActivity(intent);
	}
}
