package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Runs the action that logs out (type 231); written with the dispatcher's tasks issue. */
final class LogoutTask extends AsyncTask<Object, Void, Object> {
	LogoutTask(Context context, ActionItem item) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
