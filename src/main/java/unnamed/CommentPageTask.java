/*
 * Fetches a page of the list's comments off the UI thread and reports back on it. Success appends
 * the page to the view. An exception or an unsuccessful status marks the load failed and posts a
 * message to the activity's handler.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.view.WeShopCommentListView;

/** Loads a later page of the comment list (execute's argument), then adds it to the list. */
public final class CommentPageTask extends AsyncTask<Integer, Void, CommentPage> {
	private final WeShopCommentListView view;
	/**
	 * Set on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private String error;

	public CommentPageTask(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	protected CommentPage doInBackground(Integer... page) {
		try {
			// page[0] is the requested page number; 20 is the page size asked for.
			return AppLog.getComments(view.getContext(), WeShopCommentListView.getItem(view).actionParam, page[0], 20);
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(CommentPage page) {
		if (page != null && page.status.success) {
			view.addPage(page);
			return;
		}
		view.loadFailed();
		// A null page means an exception, so only its message is posted; otherwise the server's
		// message goes along with its status.
		if (page == null) {
			ActionDispatcher.postToHandler(WeShopCommentListView.getActivity(view), error, null);
		} else {
			ActionDispatcher.postToHandler(WeShopCommentListView.getActivity(view), page.status.message, page.status);
		}
	}
}
