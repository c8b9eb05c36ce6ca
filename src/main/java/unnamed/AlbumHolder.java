/*
 * Keeps the album activity so watch can give a gallery a select listener built from this holder
 * and that activity.
 */
package unnamed;

import android.widget.Gallery;

import cn.zhui.client2410172.AlbumActivity;

/** Ties an album's gallery to its screen: the page counter and the popup follow the selection. */
public final class AlbumHolder {
	final AlbumActivity activity;

	public AlbumHolder(AlbumActivity activity) {
		this.activity = activity;
	}

	public void watch(Gallery gallery) {
		gallery.setOnItemSelectedListener(new AlbumPageSelectListener(this, activity));
	}
}
