package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/** Runs the action that signs in (type 235); written with the dispatcher's tasks issue. */
final class SignInTask extends AsyncTask<Object, Void, Object> {
	SignInTask(Context context, ActionItem item) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}
}
