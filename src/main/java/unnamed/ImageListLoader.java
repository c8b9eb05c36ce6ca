/*
 * Runs AppLog.loadImageList off the UI thread and hands the outcome back on it. doInBackground
 * turns any exception into a null result and keeps the exception's message. onPostExecute then
 * shows either that message or the server's status message in a long toast, or passes a successful
 * list to the activity's showImages.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2410172.ImageViewerActivity;
import cn.zhui.client2410172.R;

/**
 * Loads a set of pictures for the image viewer in the background: the set that sourceId names,
 * or another one; a failure shows as a toast.
 */
public final class ImageListLoader extends AsyncTask<Void, Void, ImageList> {
	private final ImageViewerActivity activity;
	private final String sourceId;
	private final boolean other;
	/**
	 * Set on the background thread only when loading threw, and read in onPostExecute, which
	 * AsyncTask runs after doInBackground has returned.
	 */
	private String error;

	/** Loads another set than the one sourceId names. */
	public ImageListLoader(ImageViewerActivity activity, String sourceId) {
		this(activity, sourceId, true);
	}

	public ImageListLoader(ImageViewerActivity activity, String sourceId, boolean other) {
		this.activity = activity;
		this.sourceId = sourceId;
		this.other = other;
	}

	@Override
	protected ImageList doInBackground(Void... params) {
		try {
			return AppLog.loadImageList(activity, sourceId, other);
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ImageList list) {
		if (list == null || !list.result.success) {
			Toast.makeText(activity, activity.getString(R.string.tip_error) + ": " + (list == null ? error : list.result.message),
					Toast.LENGTH_LONG).show();
		} else {
			activity.showImages(list);
		}
	}
}
