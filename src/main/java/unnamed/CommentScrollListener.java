/*
 * Watches the comment list's scrolling and asks the view for the next page whenever its last row
 * is in view.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.WeShopCommentListView;

/** The comment list scrolled to its last row: its next page loads. */
public final class CommentScrollListener implements AbsListView.OnScrollListener {
	private final WeShopCommentListView view;

	public CommentScrollListener(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A count of 0 skips an empty or unlaid-out list; e.g. first 10, visible 10, total 20
		// meets the test and loads.
		if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
			view.loadNextPage();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
	}
}
