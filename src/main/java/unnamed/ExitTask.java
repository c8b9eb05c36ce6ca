package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Runs the action that leaves the app (type 237); written with the dispatcher's tasks issue. */
final class ExitTask extends AsyncTask<Object, Void, Object> {
	ExitTask(Context context, ActionItem item) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
