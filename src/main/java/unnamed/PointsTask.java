/*
 * Supplies only load to ServerActionTask: it calls AppLog.get on /user/Points with the action's
 * query and wraps the answer text in a TaskResult, leaving display to the base class.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** The user's points (action type 210): asks /user/Points and shows the server's answer. */
final class PointsTask extends ServerActionTask {
	PointsTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/user/Points", actionQuery()));
	}
}
