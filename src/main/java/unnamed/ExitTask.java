/*
 * An AsyncTask that does nothing in the background and, once back on the main thread, calls the
 * application's exit.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import cn.zhui.client2410172.MyApplication;

/** Leaves the app (action type 237): every running screen finishes. */
final class ExitTask extends AsyncTask<Object, Void, Object> {
	ExitTask(Context context, ActionItem item) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		// There is no background work; the null result only hands control to onPostExecute on the
		// main thread.
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		MyApplication.instance.exit();
	}
}
