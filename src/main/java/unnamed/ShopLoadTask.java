/*
 * Runs a ShopPage's load off the UI thread under a spinner shown from the constructor, so the task
 * must be made on the UI thread. Back on the UI thread, the page shows a successful answer;
 * otherwise an alert explains the failure.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;

/**
 * Loads a shop screen's page in the background under a spinner; the screen shows what came, or
 * a dialog shows the server's refusal or the network's failure.
 */
public final class ShopLoadTask extends AsyncTask<Void, Void, ShopAnswer> {
	private final BaseActivity activity;
	private final ShopPage page;
	private final ProgressDialog progressDialog;

	public ShopLoadTask(BaseActivity activity, ShopPage page) {
		this.activity = activity;
		this.page = page;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		progressDialog.show();
	}

	@Override
	protected ShopAnswer doInBackground(Void... params) {
		try {
			return page.load();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure becomes null, which the alert reports as the network error.
			return null;
		}
	}

	@Override
	protected void onPostExecute(ShopAnswer answer) {
		progressDialog.dismiss();
		if (answer != null && answer.status.success) {
			page.show(answer);
			return;
		}
		// A null answer shows the network error text and a refused one shows the server's message;
		// the OK button only closes the alert.
		new AlertDialog.Builder(activity).setTitle(R.string.network_error_title)
				.setMessage(answer == null ? activity.getString(R.string.network_error) : answer.status.message)
				.setPositiveButton(R.string.network_error_ok_button, null).show();
	}
}
