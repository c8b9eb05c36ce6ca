package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopDetailPageView;

import java.util.List;

/** The product page's comments: each with its writer and time; a tap on one replies to it. */
public final class SearchResultAdapter extends BaseAdapter {
	private final WeShopDetailPageView pageView;
	private final List comments;

	public SearchResultAdapter(WeShopDetailPageView view, List comments) {
		this.pageView = view;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(WeShopDetailPageView.getActivity(pageView)).inflate(R.layout.comment_item, parent, false);
		CommentItem comment = (CommentItem) comments.get(position);
		((TextView) row.findViewById(R.id.comment_content)).setText(comment.content);
		((TextView) row.findViewById(R.id.comment_user)).setText(comment.userName);
		((TextView) row.findViewById(R.id.comment_time)).setText(comment.time);
		row.setOnClickListener(new CommentReplyClickListener(pageView, comment));
		return row;
	}
}
