/*
 * Runs loadPage for the activity's actionItem on a background thread. Back on the main thread it
 * hides the loading view, then either shows the page's actions as tabs or posts the error.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.BaseActivity;

/** Loads the page of actions that the screen's item opens, and shows them as its tabs. */
public final class ActionPageLoadTask extends AsyncTask<Void, Void, ActionPage> {
	private final BaseActivity activity;
	/**
	 * Set only when the load throws; onPostExecute reads it when the page is null.
	 */
	private String error;

	public ActionPageLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ActionPage doInBackground(Void... params) {
		try {
			return AppLog.loadPage(activity, activity.actionItem);
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ActionPage page) {
		// The hide is posted before the outcome is checked, so the loading view goes away on
		// failure too.
		activity.handler.post(new HideViewRunnable(activity));
		if (page == null) {
			ActionDispatcher.postToHandler(activity, error, null);
		} else if (!page.result.success) {
			// A parsed page whose status failed passes its result along, so the server's follow-up
			// actions can be offered with the message.
			ActionDispatcher.postToHandler(activity, page.result.message, page.result);
		} else {
			activity.showItems(page.actions);
		}
	}
}
