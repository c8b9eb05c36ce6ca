/*
 * A thread that builds the Submit URL from the item's ids and posts the parameter parts through
 * HttpClient.post. It then dismisses the progress dialog and hands the parsed answer to
 * AlertResultTask on the main handler. The caller shows the dialog and starts the thread; run
 * dismisses it whether the post succeeds or throws.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Sends a type-4 action with its values to the server off the main thread, then shows the
 * server's answer (AlertResultTask) on it.
 */
final class ActivityHolder extends Thread {
	/**
	 * Package-visible, like actionItem, so AlertResultTask can reach both through this holder.
	 */
	final Activity activity;
	final ActionItem actionItem;
	private final ActionParamItem[] paramItems;
	private final String extra;
	private final ProgressDialog progressDialog;

	ActivityHolder(ActionParamItem[] paramItems, Activity activity, ActionItem actionItem, String extra, InnerItem innerItem, ProgressDialog progressDialog) {
		this.paramItems = paramItems;
		this.activity = activity;
		this.actionItem = actionItem;
		this.extra = extra;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			// actionParam and extra are appended as they are, after the encoded SourceID, so each
			// must already carry its leading "&"; the common parameters always come last.
			String url = UrlHelper.getBaseUrl(activity, "") + "/action/Submit." + UrlHelper.pageExtension + "?ZID=" + actionItem.zid
					+ "&ActionID=" + actionItem.actionId + "&SourceID=" + UrlHelper.encode(actionItem.sourceId)
					+ actionItem.actionParam + extra + UrlHelper.getCommonParams(activity);
			ApiResultHolder result = new ApiResultHolder(HttpClient.post(activity, url, paramItems));
			progressDialog.dismiss();
			ActionDispatcher.mainHandler.post(new AlertResultTask(this, result));
		} catch (Exception e) {
			// A failed post or an answer that is not valid JSON ends here. The message goes to the
			// handler with no result, so no action rows are offered.
			progressDialog.dismiss();
			ActionDispatcher.postToHandler(activity, e.getMessage(), null);
		}
	}
}
