package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.ListInfo;

/** Shows the card list. Its content is written with its own issue; until then it shows nothing. */
public class CListFullView extends LinearLayout {
	public CListFullView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
	}
}
