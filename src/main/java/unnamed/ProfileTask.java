/*
 * Loads by calling AppLog.get on /passport/UserInfo with an empty query, then in show opens
 * ManageAccountActivity with isExtends set to true through the base class's open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.ManageAccountActivity;
import cn.zhui.client2410172.component.LayoutRelative;

/** The user's profile (action type 233): asks /passport/UserInfo, then opens the account list. */
final class ProfileTask extends ServerActionTask {
	ProfileTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/passport/UserInfo", ""));
	}

	@Override
	void show(TaskResult result) {
		// The result is not read here, so the account screen opens the same way for any result
		// passed in.
		open(new Intent(context, ManageAccountActivity.class).putExtra("isExtends", true));
	}
}
