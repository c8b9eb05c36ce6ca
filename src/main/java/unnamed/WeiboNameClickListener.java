/*
 * On a tap on the author's name, dispatches the author's action with the binder's activity.
 * Authors without an action ignore the tap.
 */
package unnamed;

import android.view.View;

/** A tap on the post's author name: opens that author's page, when the author has one. */
final class WeiboNameClickListener implements View.OnClickListener {
	private final WeiboPageBinder binder;
	private final WeiboItem item;

	WeiboNameClickListener(WeiboPageBinder binder, WeiboItem item) {
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item.author.action != null) {
			ActionDispatcher.doAction(binder.activity, item.author.action, null);
		}
	}
}
