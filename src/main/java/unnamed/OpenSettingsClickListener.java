/*
 * Opens LocalSettingsActivity from the option list, using the adapter's activity as the starting
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OpenSettingsClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.activity, LocalSettingsActivity.class);
		this.adapter.activity.startActivity(intent);
	}
}
