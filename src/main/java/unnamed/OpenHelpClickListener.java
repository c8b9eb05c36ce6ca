/*
 * Click handler for the options help row: passes the adapter's activity, the help title and
 * "help.html" to OptionListActivity.openSitePage.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

/** The options screen's help row: the server's help page in the in-app browser. */
final class OpenHelpClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	OpenHelpClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The activity is read from the adapter at click time.
		OptionListActivity.openSitePage(adapter.activity, R.string.help, "help.html");
	}
}
