/*
 * Hosts the options list. OptionListLayout sets listView and can then call initList. openSitePage
 * turns a row into a type 10 action that ActionDispatcher runs.
 */
package cn.zhui.client2410172;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;
import unnamed.UrlHelper;

import java.util.ArrayList;

/**
 * The options screen: search, local settings, check for update, feedback, manage account and
 * help, each row with its icon.
 */
public class OptionListActivity extends BaseActivity {
	/** The rows, set by its layout. */
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout.addView(new OptionListLayout(this, this));
	}

	/** The six rows; a row's type picks what its tap does. */
	public static void initList(OptionListActivity activity) {
		int[] labels = { R.string.search_button, R.string.local_settings, R.string.check_update, R.string.feedback,
				R.string.head_manage_account, R.string.help };
		ArrayList<OptionItem> items = new ArrayList<OptionItem>();
		for (int i = 0; i < labels.length; i++) {
			// Row types start at 1 in label order: search is 1, local settings is 2, and so on up
			// to help at 6.
			items.add(new OptionItem(activity, activity.getString(labels[i]), i + 1));
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	/** Opens the server's web page of that name in the in-app browser, titled with the row's label. */
	public static void openSitePage(OptionListActivity activity, int label, String page) {
		ActionItem item = new ActionItem();
		item.type = 10;
		item.title = activity.getString(label);
		// For example, page "help" gives the base URL followed by "/site/help".
		item.sourceId = UrlHelper.getBaseUrl(activity, "") + "/site/" + page;
		ActionDispatcher.doAction(activity, item, null);
	}
}
