/*
 * Builds the option list screen from list_options, stores its list view on the activity and then
 * calls OptionListActivity.initList.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.list_options, this);

		// listView is assigned before initList is called, so the field is already set when that
		// call runs.
		activity.listView = (ListView) findViewById(R.id.listview);
		activity.listView.setDividerHeight(1);
		OptionListActivity.initList(activity);
	}
}
