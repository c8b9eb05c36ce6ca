/*
 * Submits the action to /action/Submit. On success it follows the first action the answer offers,
 * or falls back to the default message when none is offered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/**
 * Runs the action on the server (action type 232, as a type-4 action without a form) and opens
 * the first action its answer gives, or shows the answer when it gives none.
 */
final class SimpleActionTask extends ServerActionTask {
	SimpleActionTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/action/Submit", actionQuery()));
	}

	@Override
	void show(TaskResult result) {
		// Only the first offered action is followed: mode 1 dispatches it with the context as an
		// Activity, and mode 0 through doActionInContext, both with the task's inner item.
		if (result.status.actions.size() == 0) {
			super.show(result);
		} else if (mode == 1) {
			ActionDispatcher.doAction((Activity) context, result.status.actions.get(0), innerItem);
		} else {
			ActionDispatcher.doActionInContext(context, result.status.actions.get(0), innerItem);
		}
	}
}
