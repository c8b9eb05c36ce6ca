package unnamed;

import android.view.View;

/** The menu's share row; the share screen comes with the share issue. */
final class ShareClickListener implements View.OnClickListener {
	ShareClickListener(MenuItemAdapter adapter) {
	}

	@Override
	public void onClick(View view) {
	}
}
