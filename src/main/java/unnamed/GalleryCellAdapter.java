/*
 * Serves one ThumbnailCell per content item and reuses the recycled view when it is a
 * ThumbnailCell. Each picture gets the fixed width and height, and its address is built at that
 * size using the layout's image loader and default image.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zhui.client2410172.component.ModulePageLayout;

import java.util.ArrayList;

/** A gallery module's cells: each item's picture, fetched at the cell's size. */
public final class GalleryCellAdapter extends ItemListAdapter<ContentItem> {
	private final ModulePageLayout layout;
	private final int width;
	private final int height;

	public GalleryCellAdapter(ModulePageLayout layout, ArrayList<ContentItem> items, int width, int height) {
		super(items);
		this.layout = layout;
		this.width = width;
		this.height = height;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view of any other type is not reused; a new cell is built instead.
		ThumbnailCell cell = convertView instanceof ThumbnailCell ? (ThumbnailCell) convertView
				: new ThumbnailCell(layout, parent.getContext());
		// This is set on every bind, so with 120 by 90 each picture is 120 by 90, and
		// buildImageUrl is asked for that same size.
		cell.image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ModulePageLayout.getImageLoader(layout).loadImage(parent.getContext(),
				AppLog.buildImageUrl(parent.getContext(), items.get(position).imageUrl, width, height), cell.image,
				ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);
		return cell;
	}
}
