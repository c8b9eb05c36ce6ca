/*
 * Shows the image viewer's controls on any touch of the view it is attached to. It returns false,
 * so the touch still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2410172.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.controls.show();
		return false;
	}
}
