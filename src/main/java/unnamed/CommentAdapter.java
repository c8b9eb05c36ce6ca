/*
 * List adapter over the comments held by ItemListAdapter. A row is inflated from comment_item only
 * when the list passes no recycled view; otherwise the old row is reused. Either way its three
 * text views are filled from the comment at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client2410172.R;

import java.util.List;

/** A comment list's rows: the comment, its writer and its time. */
public class CommentAdapter extends ItemListAdapter<CommentItem> {
	private final Context context;

	public CommentAdapter(Context context, List<CommentItem> comments) {
		super(comments);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing parent with false takes the parent's layout params without attaching the row.
		// Because recycled rows are reused, every field must be set anew on each call, as below.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
		CommentItem comment = items.get(position);
		((TextView) row.findViewById(R.id.comment_content)).setText(comment.content);
		((TextView) row.findViewById(R.id.comment_user)).setText(comment.userName);
		((TextView) row.findViewById(R.id.comment_time)).setText(comment.time);
		return row;
	}
}
