package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import cn.zhui.client2410172.BaseActivity;

/**
 * Loads the page of actions that the screen's item opens, and shows them as its tabs; or, built
 * by a web screen, tells the server which page it finished showing.
 */
public final class PageLoadTask extends AsyncTask<Void, Void, ActionPage> {
	private final BaseActivity activity;
	private String error;
	/** The web screen whose visit is told, and its page. */
	private Activity host;
	private String url;
	private int mode;

	public PageLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	public PageLoadTask(Activity host, String url, int mode) {
		this.activity = null;
		this.host = host;
		this.url = url;
		this.mode = mode;
	}

	public void start(Object[] params) {
		execute();
	}

	@Override
	protected ActionPage doInBackground(Void... params) {
		try {
			if (host != null) {
				return AppLog.reportVisit(host, url, mode);
			}
			return AppLog.loadPage(activity, activity.actionItem);
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ActionPage page) {
		if (host != null) {
			return;
		}
		if (page == null) {
			ActionDispatcher.postToHandler(activity, error, null);
		} else if (!page.result.success) {
			ActionDispatcher.postToHandler(activity, page.result.message, page.result);
		} else {
			activity.showItems(page.actions);
		}
	}
}
