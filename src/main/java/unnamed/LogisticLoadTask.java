/*
 * doInBackground returns either the loaded LogisticData or the exception it caught, and
 * onPostExecute tells them apart with instanceof on the UI thread: an exception or a failed status
 * sends its message to the view's dialog, and a success goes to view.show.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2410172.view.WeShopLogisticView;

/** Loads the logistics of the view's order; the view shows them, or a dialog the failure. */
public final class LogisticLoadTask extends AsyncTask<Void, Void, Object> {
	private final WeShopLogisticView view;

	public LogisticLoadTask(WeShopLogisticView view) {
		this.view = view;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return AppLog.orderLogistic(WeShopLogisticView.getActivity(view), WeShopLogisticView.getItem(view).actionParam);
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Exception) {
			WeShopLogisticView.showDialog(view, ((Exception) result).getMessage());
		} else if (!((LogisticData) result).status.success) {
			WeShopLogisticView.showDialog(view, ((LogisticData) result).status.message);
		} else {
			view.show((LogisticData) result);
		}
	}
}
