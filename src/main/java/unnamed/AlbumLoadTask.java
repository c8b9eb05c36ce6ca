/*
 * Calls loadAlbum off the main thread. Back on the main thread it either hands the pictures to the
 * activity or shows the error as a toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2410172.AlbumActivity;
import cn.zhui.client2410172.R;

/** Loads the album that the screen's action opens in the background; a failure shows as a toast. */
public final class AlbumLoadTask extends AsyncTask<Void, Void, ImageList> {
	private final AlbumActivity activity;
	private final ActionItem item;
	/**
	 * Set only when loadAlbum throws, and read only when the result is null.
	 */
	private String error;

	public AlbumLoadTask(AlbumActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	protected ImageList doInBackground(Void... params) {
		try {
			return AppLog.loadAlbum(activity, item);
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ImageList album) {
		// A thrown load and a server-side failure share one toast. The first shows the exception's
		// message and the second the server's, after the tip_error text and ": ".
		if (album == null || !album.result.success) {
			Toast.makeText(activity, activity.getString(R.string.tip_error) + ": " + (album == null ? error : album.result.message),
					Toast.LENGTH_LONG).show();
		} else {
			activity.showAlbum(album);
		}
	}
}
