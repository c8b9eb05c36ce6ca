/*
 * Tapping a text category stores its item as the gallery's selection and then has the gallery
 * refresh its selection, in that order.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListGalleryView;

/**
 * 文字栏目OnClickListener
 * 
 */
final class GalleryTextClickListener implements View.OnClickListener {

	private GalleryTextAdapter adapter;

	private ActionItem item;

	GalleryTextClickListener(GalleryTextAdapter adapterParem, ActionItem itemParem) {
		adapter = adapterParem;
		this.item = itemParem;
	}

	public final void onClick(View v) {
		CListGalleryView.setSelectedItem(adapter.galleryView, item);
		CListGalleryView.refreshSelection(adapter.galleryView);
	}
}
