/*
 * Base of the single-request server tasks. The constructor shows a cancelable spinner, and
 * doInBackground runs the subclass's load. Then onPostExecute routes the answer to show on
 * success, or to ActionDispatcher.postToHandler on refusal. Subclasses build their query with
 * actionQuery and start screens through open, which applies the mode and the action's extras.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client2410172.R;

/**
 * What the dispatcher's server tasks share: a spinner from the start, one request to the server
 * in the background, then the answer. A failure, or an error on the way, shows as the dispatcher
 * shows failures; a success as each task says, by default the server's message with the actions
 * it offers. The spinner shows from the constructor, so the task must be made on the UI thread.
 */
abstract class ServerActionTask extends AsyncTask<Object, Void, Object> {
	final Context context;
	final ActionItem actionItem;
	/** 0 starts what the answer opens, 1 starts it for result 60234. */
	final int mode;
	final InnerItem innerItem;
	private final ProgressDialog progressDialog;

	ServerActionTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.tip_loading_please_wait));
		// Cancelling the spinner by back or by an outside touch only closes it; the task keeps
		// running and its answer still shows.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	/** The request, off the UI thread, with execute's arguments. */
	abstract TaskResult load(Object... params) throws Exception;

	/** A successful answer: by default its message, with the actions it offers to choose from. */
	void show(TaskResult result) {
		ActionDispatcher.postToHandler((Activity) context, result.status.message, result.status);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Any exception is reported with its message and a null status, and null is returned, so
		// onPostExecute shows nothing more.
		try {
			return load(params);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
			ActionDispatcher.postToHandler((Activity) context, e.getMessage(), null);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object answer) {
		TaskResult result = (TaskResult) answer;
		// A success goes to show; a refusal's message is shown with its status; a null result was
		// already reported in the background.
		if (result != null && result.status.success) {
			show(result);
		} else if (result != null) {
			ActionDispatcher.postToHandler((Activity) context, result.status.message, result.status);
		}
		// Dismissing an already dismissed dialog does nothing, so this line also covers the error
		// path.
		progressDialog.dismiss();
	}

	/** The action named in a request: its ZID, ActionID and SourceID, then its parameters. */
	String actionQuery() {
		// Example: zid 7, actionId 3 and actionParam "&Page=2" give "&ZID=7&ActionID=3&SourceID=",
		// then the encoded source id, then "&Page=2"; actionParam goes in unencoded.
		return "&ZID=" + actionItem.zid + "&ActionID=" + actionItem.actionId + "&SourceID=" + UrlHelper.encode(actionItem.sourceId)
				+ actionItem.actionParam;
	}

	/** Starts the screen by mode, with the action's extras as the load tasks give them. */
	void open(Intent intent) {
		open(context, intent, actionItem, innerItem, mode);
	}

	/** Starts the screen for the action by mode (0 starts it, 1 for result 60234), with the action's extras. */
	static void open(Context context, Intent intent, ActionItem actionItem, InnerItem innerItem, int mode) {
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("ZID", actionItem.zid);
		intent.putExtra("ActionID", actionItem.actionId);
		intent.putExtra("SourceID", actionItem.sourceId);
		intent.putExtra("ActionParam", actionItem.actionParam);
		intent.putExtra("InnerItem", innerItem);
		// setFlags replaces any flags the intent already had; without keepHistory, the started
		// screen leaves no entry on the back stack.
		if (!actionItem.keepHistory) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		// Any mode other than 0 or 1 starts nothing; mode 1 needs the context to be an Activity.
		if (mode == 0) {
			context.startActivity(intent);
		} else if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		}
	}
}
