/*
 * On a tap, builds the reply prefix from the comment's writer and stores it in the detail page
 * view together with the comment id and the writer's id. It then puts the prefix into the comment
 * box, with the cursor after it and focus on the box.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopDetailPageView;

/**
 * A tap on a comment of the product page: the comment box starts a reply to it ("回复<name>:"),
 * which names the comment and its writer while that prefix stays in the text.
 */
final class CommentReplyClickListener implements View.OnClickListener {
	private final WeShopDetailPageView pageView;
	private final CommentItem comment;

	CommentReplyClickListener(WeShopDetailPageView view, CommentItem comment) {
		this.pageView = view;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		String prefix = WeShopDetailPageView.getActivity(pageView).getString(R.string.reply_prefix, comment.userName);
		WeShopDetailPageView.setReplyPrefix(pageView, prefix);
		WeShopDetailPageView.setReplyId(pageView, comment.id);
		WeShopDetailPageView.setReplyUserId(pageView, comment.userId);
		EditText input = WeShopDetailPageView.getCommentInput(pageView);
		input.setText(prefix);
		// The cursor goes to the end of the prefix, so what is typed follows it.
		input.setSelection(prefix.length());
		input.requestFocus();
	}
}
