/*
 * Replaces the default show: on a successful answer, the title, image URL and description go into
 * an intent for ShareActivity, which open starts by mode with the action's extras added. Refusals
 * and errors still show through ServerActionTask.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.ShareActivity;
import cn.zhui.client2410172.component.LayoutRelative;

/**
 * Shares the page that the action names (action type 202): asks /content/Share for its title,
 * picture and description, then opens the share screen with them.
 */
final class ShareLoadTask extends ServerActionTask {
	ShareLoadTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		super(context, item, flag, innerItem);
	}

	@Override
	TaskResult load(Object... params) throws Exception {
		return new TaskResult(AppLog.get(context, "/content/Share", actionQuery()));
	}

	@Override
	void show(TaskResult result) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("Title", result.title);
		intent.putExtra("ImageURL", result.imageUrl);
		intent.putExtra("Description", result.description);
		// With mode 1 the share screen starts for result 60234; with mode 0 it simply starts.
		open(intent);
	}
}
