/*
 * Click handler that calls toggle on the image viewer's controls, the same object that the touch
 * listeners show.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.ImageViewerActivity;

public final class ReloadClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ReloadClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.controls.toggle();
	}
}
