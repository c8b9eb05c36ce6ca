/*
 * Wraps one adapter's notifyDataSetChanged, so code that changed the data can post the redraw to a
 * handler's thread.
 */
package unnamed;

import android.widget.BaseAdapter;

/** Redraws an adapter's views on the thread it is posted to, after its data changed elsewhere. */
final class AdapterNotifyRunnable implements Runnable {
	private final BaseAdapter adapter;

	AdapterNotifyRunnable(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
