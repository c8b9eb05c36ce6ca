/*
 * An AsyncTask that fetches the home ActionPage off the main thread. Back on the main thread, it
 * either shows an error dialog or shows the home, followed by a notice dialog when one applies.
 * The error field carries the exception message from doInBackground to onPostExecute.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the app's home in the background and shows it in main, with the server's notice when its
 * id is new.
 */
public final class HomeLoadTask extends AsyncTask<Void, Void, ActionPage> {
	final main activity;
	private String error;

	public HomeLoadTask(main activity) {
		this.activity = activity;
	}

	@Override
	protected ActionPage doInBackground(Void... params) {
		try {
			return AppLog.loadHome(activity);
		} catch (Exception e) {
			// The message is stored for onPostExecute, and the null return marks the failure.
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ActionPage home) {
		if (home == null || !home.result.success) {
			new AlertDialog.Builder(activity).setTitle(R.string.prompt)
					.setMessage(home == null ? error : home.result.message).setPositiveButton(R.string.ok, null).show();
			return;
		}
		activity.showHome(home);
		// A notice shows only when the page names one and its id differs from the stored
		// NotifyLastID.
		if (!home.noticeId.equals("") && !home.noticeId.equals(main.getConfig(activity).getValue("NotifyLastID"))) {
			// Locale.US keeps the yyyy-MM-dd digits in ASCII whatever the device locale is.
			String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
			NotifyData data = new NotifyData(this, home.noticeId, today, home.noticeUrl);
			// The OK button's listener gets the notice id, today's date and the notice address
			// through NotifyData.
			new AlertDialog.Builder(activity).setTitle(home.noticeTitle).setMessage(home.noticeContent)
					.setPositiveButton(R.string.ok, new NotifyDialogClickListener(data)).show();
		}
	}
}
