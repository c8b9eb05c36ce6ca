/*
 * Loads the next page when the user scrolls to the bottom of the list. Each bottom position is
 * acted on once, tracked by the last first-visible index stored in the list view. A fetch starts
 * only while pages remain and no load is running, and the last visible row is first switched to
 * its loading look.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListView;

public final class ListScrollListener implements AbsListView.OnScrollListener {
	private CListView listView;

	public ListScrollListener(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// reached the bottom for the first time at this position
		if (visibleItemCount < totalItemCount
				&& firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != CListView.getLastFirstVisible(this.listView)) {
			// Stored before the page check, so this position is not tested again even when no load
			// starts. Example: 10 visible of 30 with first 20 gives 20 + 10 = 30.
			CListView.setLastFirstVisible(this.listView, firstVisibleItem);

			if (CListView.getPage(this.listView) < CListView.getPageCount(this.listView)
					&& !CListView.isLoading(this.listView)) {
				// The last visible child is taken as the footer row whose views are toggled below.
				View footer = view.getChildAt(visibleItemCount - 1);
				CListView.setReload(this.listView, false);

				// switch the footer row to its loading state
				footer.findViewById(R.id.loading_icon).setVisibility(View.GONE);
				footer.findViewById(R.id.title).setVisibility(View.GONE);
				footer.findViewById(R.id.used).setVisibility(View.GONE);
				footer.findViewById(R.id.loading).setVisibility(View.VISIBLE);

				CListView.nextPage(this.listView);
				new Thread(CListView.getFetchTask(this.listView)).start();
			}
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		return;
	}
}
