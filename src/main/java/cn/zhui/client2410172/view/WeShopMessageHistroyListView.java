package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.MessageResult;

/** Shows the chat history. Its content is written with its own issue; until then it shows nothing. */
public class WeShopMessageHistroyListView extends LinearLayout {
	public WeShopMessageHistroyListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, MessageResult result, ActionItem item) {
	}
}
