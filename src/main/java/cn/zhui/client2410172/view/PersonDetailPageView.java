package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.HtmlPageInfo;

/** Shows the person page. Its content is written with its own issue; until then it shows nothing. */
public class PersonDetailPageView extends LinearLayout {
	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
	}
}
