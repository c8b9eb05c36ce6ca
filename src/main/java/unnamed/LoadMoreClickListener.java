/*
 * Does nothing once the list has ended; otherwise clears the list's loading-more flag, shows the
 * footer's loading view and runs the list's next-page loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListFullView;

/** A tap on the card list's "load more" row: its next page loads and joins the rows. */
final class LoadMoreClickListener implements View.OnClickListener {
	private final CListFullAdapter adapter;

	LoadMoreClickListener(CListFullAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (!CListFullView.isEnded(adapter.listView)) {
			CListFullView.setLoadingMore(adapter.listView, false);
			CListFullView.showFooterLoading(adapter.listView);
			new Thread(CListFullView.newLoadTask(adapter.listView)).start();
		}
	}
}
