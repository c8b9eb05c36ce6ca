/*
 * Runnable holding a loaded gallery page and a text; when run, it hands the page and the gallery's
 * activity to the view's showResult.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

final class GalleryLoadTask implements Runnable {
	private LoadResult page;
	private String text;
	private GalleryLoadRunnable owner;

	GalleryLoadTask(GalleryLoadRunnable owner, LoadResult page, String text) {
		this.owner = owner;
		this.page = page;
		this.text = text;
	}

	public final void run() {
		this.owner.view.showResult(CListGalleryView.getActivity(this.owner.view), this.page);
		
		ArrayList data = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.text);
		data.add(map);
	}
}
