/*
 * Leaves the image dialog for the full image viewer, passing the dialog's source id under the
 * SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.ImageViewDialogActivity;
import cn.zhui.client2410172.ImageViewerActivity;

public final class OpenImageViewerListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public OpenImageViewerListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
		this.activity.startActivity(intent);
		// Finishing the dialog after the start means that Back from the viewer does not return to
		// it.
		this.activity.finish();
	}
}
