package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/** Runs a server task by its name; written with the dispatcher's tasks issue. */
final class NamedTaskRunner extends AsyncTask<Object, Void, Object> {
	NamedTaskRunner(Activity activity) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
