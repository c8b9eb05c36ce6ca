/*
 * A ServerActionTask whose load step calls /user/Favorite with the action's query and wraps the
 * reply text in a TaskResult for the base class to handle.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Adds the page that the action names to the user's favourites (action type 241): asks /user/Favorite and shows the server's answer. */
final class FavoriteTask extends ServerActionTask {
	FavoriteTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		// The container and layout params are dropped; only the context, item, flag and inner item
		// reach the base class.
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		// context and actionQuery come from ServerActionTask, and any exception from AppLog.get
		// propagates out of load.
		return new TaskResult(AppLog.get(context, "/user/Favorite", actionQuery()));
	}
}
