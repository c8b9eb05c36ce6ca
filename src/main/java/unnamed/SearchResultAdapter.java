/*
 * Reuses CommentAdapter's rows and adds a click listener that replies to that row's comment
 * through the detail page view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client2410172.view.WeShopDetailPageView;

import java.util.List;

/** The product page's comments: each with its writer and time; a tap on one replies to it. */
public final class SearchResultAdapter extends CommentAdapter {
	private final WeShopDetailPageView pageView;

	public SearchResultAdapter(WeShopDetailPageView view, List<CommentItem> comments) {
		super(WeShopDetailPageView.getActivity(view), comments);
		this.pageView = view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// Set on every bind, because CommentAdapter may hand back a recycled row bound to an
		// earlier comment.
		row.setOnClickListener(new CommentReplyClickListener(pageView, items.get(position)));
		return row;
	}
}
