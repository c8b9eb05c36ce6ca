/*
 * Click handler that closes the image viewer activity it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.ImageViewerActivity;

public final class FinishClickListener2 implements View.OnClickListener {
	private ImageViewerActivity activity;

	public FinishClickListener2(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
