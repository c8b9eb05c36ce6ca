/*
 * Builds the manage-account screen: a single list of four account actions whose taps go to
 * ManageAccountItemClickListener. It also sets the screen title to head_manage_account.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.ManageAccountActivity;
import cn.zhui.client2410172.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;

	public ManageAccountLayout(ManageAccountActivity manageAccountActivity, Context context) {
		super(context);
		this.activity = manageAccountActivity;
		inflate(context, R.layout.list_options, this);

		// The list view is stored on the activity, so the activity and this layout share the same
		// instance.
		this.activity.listView = (ListView) findViewById(R.id.listview);
		this.activity.listView.setDividerHeight(1);

		// The order of these strings is the position contract that ManageAccountItemClickListener
		// switches on. Reordering one requires reordering the other.
		String[] items = { this.activity.getString(R.string.change_username), this.activity.getString(R.string.change_password),
				this.activity.getString(R.string.login), this.activity.getString(R.string.userinfo) };
		this.activity.listView.setAdapter(new ArrayAdapter(this.activity, 17367043, items));

		this.activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, this.activity));
		this.activity.updateTitle(getResources().getString(R.string.head_manage_account), null);
	}
}
