package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.CommentPage;

/** Shows the comment list. Its content is written with its own issue; until then it shows nothing. */
public class WeShopCommentListView extends LinearLayout {
	public WeShopCommentListView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, CommentPage page) {
	}
}
