/*
 * Finishes the album activity when its close button is tapped, with no result set for the opener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.AlbumActivity;

/** The album popup's close button: closes the album. */
public final class AlbumCloseListener implements View.OnClickListener {
	private final AlbumActivity activity;

	public AlbumCloseListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
