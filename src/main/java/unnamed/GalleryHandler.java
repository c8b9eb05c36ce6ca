/*
 * A Handler for the gallery view whose message handling is left entirely to the base Handler
 * class.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2410172.view.CListGalleryView;

public final class GalleryHandler extends Handler {
	public GalleryHandler(CListGalleryView galleryView) {

	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
