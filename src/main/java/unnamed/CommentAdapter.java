package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2410172.R;

import java.util.ArrayList;

/** The comment list's rows: the comment, its writer and its time. */
public final class CommentAdapter extends BaseAdapter {
	private final Context context;
	public final ArrayList<CommentItem> comments = new ArrayList<CommentItem>();

	public CommentAdapter(Context context) {
		this.context = context;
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
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
		CommentItem comment = comments.get(position);
		((TextView) row.findViewById(R.id.comment_content)).setText(comment.content);
		((TextView) row.findViewById(R.id.comment_user)).setText(comment.userName);
		((TextView) row.findViewById(R.id.comment_time)).setText(comment.time);
		return row;
	}
}
