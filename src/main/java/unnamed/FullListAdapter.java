/*
 * Configures GridItemListAdapter for CListFullView's items: the full_list_item layout with five
 * views hidden, imageView1 for the picture, test_title for the title, and picture addresses built
 * by AppLog.
 */
package unnamed;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

/** The card list's rows when its pages have grid items: each a picture and a title. */
public final class FullListAdapter extends GridItemListAdapter {
	public FullListAdapter(CListFullView view, BaseActivity activity) {
		// The final true sends each picture address through buildImageUrl with a width and height
		// of 0.
		super(CListFullView.getGridItems(view), activity, R.layout.full_list_item, new int[] {R.id.imageViewNormal,
				R.id.archive_item_image_view, R.id.test_subtitle, R.id.test_body, R.id.test_button1}, R.id.imageView1,
				R.id.test_title, true);
	}
}
