/*
 * Builds the grid cells for the feed items held by a CListGridImgTxtView, sized from that view's
 * item size. Each cell's picture is fetched through the activity's image loader, and a tap runs
 * the item's first action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGridImgTxtView;

/** The cells of the image-and-text grid for a page's items: the picture over the title. */
public final class FeedAdapter extends ItemListAdapter<FeedItem> {
	private final CListGridImgTxtView view;
	private final BaseActivity activity;

	public FeedAdapter(CListGridImgTxtView view, BaseActivity activity) {
		super(CListGridImgTxtView.getFeedItems(view));
		this.view = view;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedItem item = items.get(position);
		// size is both the cell's width and the picture's height, so with size 200 a cell is 200
		// wide and its picture is 200 by 200.
		int size = CListGridImgTxtView.getItemSize(view);
		// Layout params are set only on a newly inflated cell; a recycled cell keeps the size it
		// was built with.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.grid_feed_cell, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(size, AbsListView.LayoutParams.WRAP_CONTENT));
			convertView.findViewById(R.id.grid_feed_image).getLayoutParams().height = size;
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.grid_feed_image);
		// An empty imageUrl is passed on as an empty address instead of going through
		// buildImageUrl, with defaultImage as the placeholder.
		activity.imageLoader.loadImage(activity, item.imageUrl.equals("") ? "" : AppLog.buildImageUrl(activity, item.imageUrl, size),
				image, activity.defaultImage, 0, 0, null, 0);
		((TextView) convertView.findViewById(R.id.grid_feed_title)).setText(item.title);
		// The listener is set on every bind, and is null for items without actions, so a recycled
		// cell never runs the previous item's action.
		convertView.setOnClickListener(item.actions.size() > 0 ? new HomeActionClickListener(activity, item.actions.get(0)) : null);
		return convertView;
	}
}
