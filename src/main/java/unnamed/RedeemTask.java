/*
 * Sends the redeem request with the action's ZID, ActionID, SourceID and parameters;
 * ServerActionTask shows the spinner and, on success, the server's message through its default
 * show.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.component.LayoutRelative;

/** Redeems the user's points for the gift that SourceID names (action type 200008): asks /user/Redeem and shows the server's answer. */
final class RedeemTask extends ServerActionTask {
	RedeemTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/user/Redeem", actionQuery()));
	}
}
