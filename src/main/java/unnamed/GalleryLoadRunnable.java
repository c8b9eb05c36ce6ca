/*
 * Runs on a worker thread. It fetches one ListInfo page through AppLog.loadListInfo for the view's
 * selected item, category and page number, then posts the outcome to the view's handler so that
 * views are touched only on the main thread.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGalleryView;

/**
 * Loads the gallery's page (of the chosen tab's list, in the chosen category) off the main
 * thread, then has it shown; a failed page shows the server's message, an exception the retry
 * or exit dialog.
 */
public final class GalleryLoadRunnable implements Runnable {
	final CListGalleryView view;

	public GalleryLoadRunnable(CListGalleryView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			ListInfo page = AppLog.loadListInfo(CListGalleryView.getActivity(view), CListGalleryView.getSelectedItem(view),
					"&CategoryID=" + CListGalleryView.getRequest(view).categoryId, CListGalleryView.getPage(view), 0, true);
			// Both outcomes are posted to the handler rather than applied here.
			if (!page.result.success) {
				CListGalleryView.getHandler(view).post(new GalleryLoadTask(this, page.result, page.result.message));
			} else {
				CListGalleryView.getHandler(view).post(new GalleryUpdateRunnable(view, page));
			}
		} catch (Exception e) {
			CListGalleryView.getHandler(view).post(new GalleryErrorDialog(this, e));
		}
		// Reached after either branch or a caught exception, so the loading flag clears and the
		// progress dialog closes in every case.
		CListGalleryView.setLoading(view, false);
		CListGalleryView.getProgressDialog(view).dismiss();
	}
}
