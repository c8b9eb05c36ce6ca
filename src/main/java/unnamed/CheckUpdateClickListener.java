/*
 * Each click starts a fresh thread running UpdateCheckTask, which is handed this listener instead
 * of the adapter.
 */
package unnamed;

import android.view.View;

/** The options screen's check-for-update row: asks the server on a thread (UpdateCheckTask). */
final class CheckUpdateClickListener implements View.OnClickListener {
	/**
	 * Package-visible, so code given this listener can reach the options adapter through it.
	 */
	final OptionListAdapter adapter;

	CheckUpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
