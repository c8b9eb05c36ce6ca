/*
 * Feeds a Gallery from a list of URLs. Count and items come straight from the list and ids are
 * positions; getView reuses or creates an ImageView one screen wide and full height, then asks the
 * activity's image loader to fill it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client2410172.BaseActivity;

import java.util.List;

/** The product page's gallery: one picture a screen wide. */
public final class ProductImageAdapter extends BaseAdapter {
	private final BaseActivity activity;
	private final List<String> urls;

	public ProductImageAdapter(BaseActivity activity, List<String> urls) {
		this.activity = activity;
		// The list is kept by reference, not copied, so changes to it show after
		// notifyDataSetChanged.
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to ImageView, which holds because this adapter only
		// ever creates ImageViews.
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
		// Layout params are set on every call, because a newly created view has none.
		image.setLayoutParams(new Gallery.LayoutParams(activity.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The activity's default image is passed to the loader along with the URL and the target
		// view.
		activity.imageLoader.loadImage(activity, urls.get(position), image, activity.defaultImage, 0, 0, null, 5);
		return image;
	}
}
