/*
 * Click handler for the options search row: passes the adapter's activity, the search title and
 * "search.html" to OptionListActivity.openSitePage.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

/** The options screen's search row: the server's search page in the in-app browser. */
final class OpenSearchClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	OpenSearchClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The activity is read from the adapter at click time.
		OptionListActivity.openSitePage(adapter.activity, R.string.search_button, "search.html");
	}
}
