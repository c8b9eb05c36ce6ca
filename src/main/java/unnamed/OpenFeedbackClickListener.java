/*
 * Click handler for the options feedback row: passes the adapter's activity, the feedback title
 * and "feedback.html" to OptionListActivity.openSitePage.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

/** The options screen's feedback row: the server's feedback page in the in-app browser. */
final class OpenFeedbackClickListener implements View.OnClickListener {
	private final OptionListAdapter adapter;

	OpenFeedbackClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The activity is read from the adapter at click time.
		OptionListActivity.openSitePage(adapter.activity, R.string.feedback, "feedback.html");
	}
}
