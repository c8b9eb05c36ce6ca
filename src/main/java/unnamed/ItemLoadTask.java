package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/** Loads one item by its id and opens it; written with the dispatcher's tasks issue. */
final class ItemLoadTask extends AsyncTask<Object, Void, Object> {
	ItemLoadTask(Activity activity) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
