package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.ListInfo;

/** Shows the map of items. Its content is written with its own issue; until then it shows nothing. */
public class CListMapView extends LinearLayout {
	public CListMapView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ListInfo listInfo) {
	}
}
