/*
 * Dispatches the repost action with the binder's activity. The action is read from binder.data at
 * tap time, not when the listener is built.
 */
package unnamed;

import android.view.View;

/** The post's repost button: runs the post's repost action. */
final class WeiboRepostClickListener implements View.OnClickListener {
	private final WeiboPageBinder binder;

	WeiboRepostClickListener(WeiboPageBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(binder.activity, binder.data.repostTabInfo, null);
	}
}
