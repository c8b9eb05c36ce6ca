/*
 * Does no background work: doInBackground returns null at once, so the reload starts on the UI
 * thread in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.main;
import cn.zhui.client2410172.component.LayoutRelative;

/**
 * Loads the current page again (action type 238): the screen's content reloads from the server,
 * as when a screen it opened changed what it shows; on the home, the home loads again.
 */
final class RefreshTask extends AsyncTask<Object, Void, Object> {
	private final Context context;

	RefreshTask(Context context, ActionItem item, int flag, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The home screen reloads through a new HomeLoadTask; any other context is cast to
		// BaseActivity and told to reload, so it must be one.
		if (context instanceof main) {
			new HomeLoadTask((main) context).execute();
		} else {
			((BaseActivity) context).reload();
		}
	}
}
