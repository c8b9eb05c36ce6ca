/*
 * Captures an activity, a url and a mode at construction, then calls AppLog.reportVisit on the
 * background thread when executed; the execute params are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/** Tells the server, in the background, which page a web screen finished showing. */
public final class PageLoadTask extends AsyncTask<Object, Void, Object> {
	private final Activity activity;
	private final String url;
	private final int mode;

	public PageLoadTask(Activity activity, String url, int mode) {
		this.activity = activity;
		this.url = url;
		this.mode = mode;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// A failure is only logged together with the url. The task always returns null, so
			// there is nothing to deliver on completion.
			AppLog.reportVisit(activity, url, mode);
		} catch (Exception e) {
			AppLog.log("PageLoadTask", url + ": " + e);
		}
		return null;
	}
}
