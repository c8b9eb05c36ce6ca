/*
 * Handles a tap on a gallery image: it resets the gallery to page 1 of the tapped item's category,
 * marks it as loading, shows a new cancelable spinner dialog and starts the gallery's loader on a
 * new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGalleryView;

final class GalleryImageClickListener implements View.OnClickListener {

	private GalleryImageAdapter adapter;

	private GridItem item;

	GalleryImageClickListener(GalleryImageAdapter adapterParem, GridItem itemParem) {
		adapter = adapterParem;
		item = itemParem;
	}

	public final void onClick(View v) {
		// Page 1 makes the loader fetch the new category from its start.
		CListGalleryView.setPage(adapter.galleryView, 1);
		CListGalleryView.getRequest(adapter.galleryView).categoryId = item.id;
		CListGalleryView.setLoading(adapter.galleryView, true);
		// A new dialog is made on every tap and stored on the gallery view, replacing the one held
		// before.
		CListGalleryView.setProgressDialog(adapter.galleryView,
				new ProgressDialog(v.getContext()));
		CListGalleryView.getProgressDialog(adapter.galleryView)
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		CListGalleryView.getProgressDialog(adapter.galleryView).setMessage(
				v.getContext().getString(R.string.loading));
		CListGalleryView.getProgressDialog(adapter.galleryView).setCancelable(
				true);
		CListGalleryView.getProgressDialog(adapter.galleryView)
				.setCanceledOnTouchOutside(true);
		CListGalleryView.getProgressDialog(adapter.galleryView).show();

		(new Thread(CListGalleryView.getLoader(adapter.galleryView))).start();
	}
}
