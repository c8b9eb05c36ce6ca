/*
 * Supplies a gallery with one ImageView per item of the gallery view's image list, each sized to
 * the view's item width and height. Each bind loads the item's picture through the activity's
 * image loader, using a URL built for that size. It also attaches a click listener that reloads
 * the gallery for the item's category.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 图标栏目Adapter
 * 
 */
public final class GalleryImageAdapter extends BaseAdapter {
	ArrayList items;
	final CListGalleryView galleryView;
	private BaseActivity activity;

	GalleryImageAdapter(CListGalleryView view, BaseActivity activity) {
		this.galleryView = view;
		// The list is read on every getCount and getView call rather than copied here.
		this.items = CListGalleryView.getImageItems(view);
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

	public final View getView(int position, View view, ViewGroup parent) {
		ImageView imageView;
		if (view == null) {
			GridItem item = (GridItem) items.get(position);
			// With no view to recycle, a null item yields null instead of a new view.
			if (item == null)
				return null;
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView
					.getItemWidth(galleryView), CListGalleryView
					.getItemHeight(galleryView)));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			// A recycled view keeps its size and scale type; only its image and click listener are
			// replaced below.
			imageView = (ImageView) view;
		}

		GridItem item = (GridItem) items.get(position);
		activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity,
				item.imageUrl, CListGalleryView.getItemWidth(galleryView),
				CListGalleryView.getItemHeight(galleryView)), imageView,
				activity.defaultImage, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GalleryImageClickListener(this, item));
		return imageView;
	}
}
