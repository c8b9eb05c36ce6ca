/*
 * Puts the album view's picked list into a new intent and ends the picker with result 50000.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopAlbumView;

/** The picker's done button: returns the selection (result 50000, "SelectedPics") and closes. */
public final class AlbumDoneClickListener implements View.OnClickListener {
	private final WeShopAlbumView albumView;

	public AlbumDoneClickListener(WeShopAlbumView view) {
		this.albumView = view;
	}

	@Override
	public void onClick(View view) {
		BaseActivity activity = WeShopAlbumView.getActivity(albumView);
		Intent data = new Intent();
		data.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSource(albumView));
		// setResult comes before finish so the opener receives the selection when the screen
		// closes.
		activity.setResult(50000, data);
		activity.finish();
	}
}
