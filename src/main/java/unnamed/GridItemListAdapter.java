/*
 * A base adapter that inflates one layout for every grid row and hides the given views once, when
 * the row is created. On every bind it sets the title and, when there is one, the picture.
 * Subclasses supply only the layout and view ids, and whether addresses go through
 * AppLog.buildImageUrl.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;

import java.util.List;

/**
 * A list's rows when its pages have grid items: each a picture and a title, in the layout, views
 * and picture address its subclass names; the layout's other views are hidden.
 */
public abstract class GridItemListAdapter extends ItemListAdapter<GridItem> {
	private final BaseActivity activity;
	private final int layout;
	private final int[] hiddenIds;
	private final int imageId;
	private final int titleId;
	private final boolean buildImageUrl;

	GridItemListAdapter(List<GridItem> items, BaseActivity activity, int layout, int[] hiddenIds, int imageId, int titleId,
			boolean buildImageUrl) {
		super(items);
		this.activity = activity;
		this.layout = layout;
		this.hiddenIds = hiddenIds;
		this.imageId = imageId;
		this.titleId = titleId;
		this.buildImageUrl = buildImageUrl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItem item = items.get(position);
		// Views are hidden only at inflation; a recycled row already has them hidden, because
		// every row shares the same layout and ids.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(layout, null);
			for (int id : hiddenIds) {
				convertView.findViewById(id).setVisibility(View.GONE);
			}
		}
		ImageView image = (ImageView) convertView.findViewById(imageId);
		// Visibility is set on every bind, so a recycled row whose last item had a picture hides
		// it for an item without one.
		image.setVisibility(item.imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!item.imageUrl.equals("")) {
			// With buildImageUrl set, the address is built with a width and height of 0; otherwise
			// imageUrl is loaded exactly as given.
			activity.imageLoader.loadImage(activity, buildImageUrl ? AppLog.buildImageUrl(activity, item.imageUrl, 0, 0) : item.imageUrl,
					image, activity.defaultListImage, 0, 0, null, 0);
		}
		((TextView) convertView.findViewById(titleId)).setText(item.title);
		return convertView;
	}
}
