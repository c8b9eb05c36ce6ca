/*
 * Loads a type-3 action's form with AppLog.loadActionData, sending the action's parameters with
 * extra appended, while the spinner the constructor showed stays up. Failures go to
 * ActionDispatcher.postToHandler: an exception thrown in the background, or an answer whose status
 * is not success. On success, an openMode of zero or more hands an intent carrying the data to
 * ServerActionTask.open together with the action and innerItem.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.ActionView;

/**
 * Loads the form of a type-3 action in the background, then opens it in BaseActivity (extra
 * "ApiFormShowList") or, with a negative mode, embeds its ActionView in the container. The
 * constructor shows a cancelable spinner at once, so it must run on the UI thread.
 */
public final class IndexedLoadTask extends AsyncTask<Object, Void, ActionData> {
	private Context context;
	private ActionItem actionItem;
	private String extra;
	private int openMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ProgressDialog progressDialog;

	public IndexedLoadTask(Context context, ActionItem item, String extra, int index, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.extra = extra;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.tip_loading_please_wait));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	@Override
	protected ActionData doInBackground(Object... params) {
		try {
			return AppLog.loadActionData(context, actionItem.zid, actionItem.actionId, actionItem.sourceId, actionItem.actionParam + extra, actionItem, false);
		} catch (Exception e) {
			// The context is cast to Activity here, so it must be one; the error is posted from
			// the background thread, and the null returned makes onPostExecute stop without
			// another message.
			ActionDispatcher.postToHandler((Activity) context, e.getMessage(), null);
			return null;
		}
	}

	@Override
	protected void onPostExecute(ActionData result) {
		// Dismissed first so the spinner closes on every path, including the null result of a
		// failed load.
		progressDialog.dismiss();
		if (result == null) {
			return;
		}
		if (!result.status.success) {
			ActionDispatcher.postToHandler((Activity) context, result.status.message, result.status);
		} else if (openMode >= 0) {
			ServerActionTask.open(context, new Intent(context, BaseActivity.class).putExtra("ApiFormShowList", result), actionItem,
					innerItem, openMode);
		} else {
			ActionView view = new ActionView(context);
			view.setLayoutParams(layoutParams);
			// The negative mode needs context to be a BaseActivity and container and layoutParams
			// to be set.
			view.bindForm((BaseActivity) context, actionItem, result, null);
			container.addView(view);
		}
	}
}
