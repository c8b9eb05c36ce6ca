/*
 * Dispatches the praise action with the binder's activity. The action is read from binder.data at
 * tap time, not when the listener is built.
 */
package unnamed;

import android.view.View;

/** The post's praise button: runs the post's praise action. */
final class WeiboPraiseClickListener implements View.OnClickListener {
	private final WeiboPageBinder binder;

	WeiboPraiseClickListener(WeiboPageBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View v) {
		ActionDispatcher.doAction(binder.activity, binder.data.praiseTabInfo, null);
	}
}
