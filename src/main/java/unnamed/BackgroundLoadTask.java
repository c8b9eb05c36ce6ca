/*
 * Fetches a picture off the UI thread and sets it as a view's background. start calls execute,
 * doInBackground opens the address and decodes the stream, and onPostExecute, back on the UI
 * thread, applies the bitmap only when decoding produced one. Every failure is logged and becomes
 * a null result, so the view keeps its old background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a picture and lays it under the view as its background; a failed download leaves the
 * view as it was.
 */
public final class BackgroundLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private final Activity activity;
	private final View view;
	private final String imageUrl;

	public BackgroundLoadTask(Activity activity, View view, String imageUrl) {
		this.activity = activity;
		this.view = view;
		this.imageUrl = imageUrl;
	}

	public void start(Object[] params) {
		execute();
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			InputStream in = new URL(imageUrl).openStream();
			// The inner finally closes the stream whether decoding returns or throws; an exception
			// from close itself falls into the outer catch and also gives null.
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// A bad address, a network error or a decode error all end here, are logged with the
			// address, and yield null, which onPostExecute skips.
			AppLog.log("BackgroundLoadTask", imageUrl + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			// The activity's resources give the drawable the screen's density.
			view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
