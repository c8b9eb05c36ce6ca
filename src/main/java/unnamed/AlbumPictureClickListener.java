/*
 * Holds the path of one grid cell. The mode is decided by the view's getSource when the tap
 * happens, not when the listener was made.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;
import cn.zhui.client2410172.view.WeShopAlbumView;

/** A tap on an album's picture: the picker picks or drops it; otherwise the picture opens in the preview. */
final class AlbumPictureClickListener implements View.OnClickListener {
	private final WeShopAlbumView albumView;
	private final String path;

	AlbumPictureClickListener(WeShopAlbumView view, String path) {
		this.albumView = view;
		this.path = path;
	}

	@Override
	public void onClick(View view) {
		// In picker mode togglePicture adds or drops the path. Otherwise the path goes to
		// ImageViewDialogActivity as its SourceID extra.
		if (WeShopAlbumView.getSource(albumView) != null) {
			albumView.togglePicture(path);
		} else {
			Intent intent = new Intent(WeShopAlbumView.getActivity(albumView), ImageViewDialogActivity.class);
			intent.putExtra("SourceID", path);
			WeShopAlbumView.getActivity(albumView).startActivity(intent);
		}
	}
}
