/*
 * Runs on the main thread after a page loads. It refills the gallery's image and feed lists in
 * place, sets fresh adapters on the strip and the banner list, builds tabs only while none exist,
 * and hands the page to the activity.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.CListGalleryView;

/**
 * Shows a loaded page in the gallery: its grid rows in the strip (when it has some), its feed
 * rows in the banner list, and, on the first page, its actions as the tabs.
 */
public final class GalleryUpdateRunnable implements Runnable {
	private final CListGalleryView view;
	private final ListInfo page;

	public GalleryUpdateRunnable(CListGalleryView view, ListInfo page) {
		this.view = view;
		this.page = page;
	}

	@Override
	public void run() {
		BaseActivity activity = CListGalleryView.getActivity(view);
		// A page with no grid items leaves the strip and its old pictures as they were.
		if (page.gridItems.size() > 0) {
			CListGalleryView.getImageItems(view).clear();
			CListGalleryView.getImageItems(view).addAll(page.gridItems);
			CListGalleryView.getGallery(view).setAdapter(new GalleryImageAdapter(view, activity));
		}
		CListGalleryView.getFeedItems(view).clear();
		CListGalleryView.getFeedItems(view).addAll(page.feedItems);
		CListGalleryView.getListView(view).setAdapter(new GalleryMixedAdapter(view, activity));
		// Tabs come from whichever page arrives while the tab list is empty; any later page leaves
		// the tabs unchanged.
		if (CListGalleryView.getTabs(view).size() == 0) {
			CListGalleryView.showTabs(view, page.actions);
		}
		activity.applyData(page);
	}
}
