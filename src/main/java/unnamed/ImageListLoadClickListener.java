/*
 * Each click starts a new ImageListLoader for the adapter's activity, using the source id that
 * ImageViewerActivity.getSourceId returns for that activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.ImageViewerActivity;

final class ImageListLoadClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	ImageListLoadClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new ImageListLoader(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
	}
}
