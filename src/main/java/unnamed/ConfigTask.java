/*
 * A ServerActionTask whose load requests /user/Config through AppLog.get with the query
 * actionQuery builds from the action item. It wraps the answer in a TaskResult for the base class
 * to show.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Sets the user's settings that the action's parameters give (action type 230): asks /user/Config and shows the server's answer. */
final class ConfigTask extends ServerActionTask {
	ConfigTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/user/Config", actionQuery()));
	}
}
