package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.ModuleResult;

/** Shows the module page. Its content is written with its own issue; until then it shows nothing. */
public class ModulePageView extends LinearLayout {
	public ModulePageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem item, ModuleResult result) {
	}
}
