/*
 * Supplies a grid with one square MyGridImageView per item of the grid view's item list, with both
 * sides set to the view's item size. Each bind loads the item's picture with a URL built for that
 * single size. It also attaches a listener that reloads the grid for the item's category.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.component.MyGridImageView;
import cn.zhui.client2410172.view.CListGridView;

import java.util.ArrayList;

/**
 * 图标栏目Adapter
 * 
 */
public final class GridImageAdapter2 extends BaseAdapter {
	ArrayList items;
	final CListGridView gridView;
	private BaseActivity activity;

	GridImageAdapter2(CListGridView gridView, BaseActivity activity) {
		this.gridView = gridView;
		this.items = CListGridView.getGridItems(gridView);
		this.activity = activity;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView imageView;
		if (convertView == null) {
			GridItem item = (GridItem) items.get(position);
			// With no view to recycle, a null item yields null.
			if (item == null)
				return null;

			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView
					.getItemSize(gridView), CListGridView
					.getItemSize(gridView)));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			// A recycled view is cast to MyGridImageView, so only views made here may be passed
			// back in.
			imageView = (MyGridImageView) convertView;
		}

		GridItem item = (GridItem) items.get(position);
		
		// buildImageUrl gets a single size here, unlike the gallery adapters, which pass both a
		// width and a height.
		activity.imageLoader.loadImage(activity,
				AppLog.buildImageUrl(activity, item.imageUrl, CListGridView
						.getItemSize(gridView)), imageView,
						activity.defaultImage, 0, 0, null, 0);

		imageView.setClickable(true);
		// A new listener on each bind ties the click to the item now at this position.
		imageView.setOnClickListener(new GridImageClickListener(this, item));

		return imageView;
	}

}
