package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.LayoutRelative;

/**
 * Adds the action's item to the user's favourites on the server (action type 241, and the menu's
 * favourite row with the screen's item), then shows the server's message.
 */
final class FavoriteTask extends AsyncTask<Object, Void, LoadResult> {
	private final Context context;
	private final ActionItem actionItem;
	private final ProgressDialog progressDialog;

	FavoriteTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		actionItem = item;
		// The spinner is shown from the constructor, so the task must be made on the UI thread.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.tip_loading_please_wait));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	@Override
	protected LoadResult doInBackground(Object... params) {
		try {
			return AppLog.addFavorite(context, actionItem);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
			ActionDispatcher.postToHandler((Activity) context, e.getMessage(), null);
			return null;
		}
	}

	@Override
	protected void onPostExecute(LoadResult result) {
		progressDialog.dismiss();
		if (result != null) {
			ActionDispatcher.postToHandler((Activity) context, result.message, result);
		}
	}
}
