/*
 * Handles a tap on a row of the post's list. The "more" row asks the view to load the next page.
 * An entry opens its author's page through the dispatcher, using the view's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.view.WeiboDetailPageView;

/** A tap on a row of the post's list: the "more" row loads the tab's next page, an entry opens its author's page. */
public final class WeiboListItemClickListener implements AdapterView.OnItemClickListener {
	private final WeiboDetailPageView view;

	public WeiboListItemClickListener(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Every row that is not a loading item is treated as a WeiboItem.
		if (item instanceof WeiboLoadingItem) {
			view.loadMore();
		} else if (((WeiboItem) item).author.action != null) {
			ActionDispatcher.doAction(WeiboDetailPageView.getActivity(view), ((WeiboItem) item).author.action, null);
		}
	}
}
