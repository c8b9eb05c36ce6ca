package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGridImgTxtView;

import java.util.ArrayList;

/** The cells of the image-and-text grid for a page's items: the picture over the title. */
public final class FeedAdapter extends BaseAdapter {
	public ArrayList<FeedItem> items;
	private final CListGridImgTxtView view;
	private final BaseActivity activity;

	public FeedAdapter(CListGridImgTxtView view, BaseActivity activity) {
		this.view = view;
		this.items = CListGridImgTxtView.getFeedItems(view);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedItem item = items.get(position);
		int size = CListGridImgTxtView.getItemSize(view);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.grid_feed_cell, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(size, AbsListView.LayoutParams.WRAP_CONTENT));
			convertView.findViewById(R.id.grid_feed_image).getLayoutParams().height = size;
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.grid_feed_image);
		activity.imageLoader.loadImage(activity, item.imageUrl.equals("") ? "" : AppLog.buildImageUrl(activity, item.imageUrl, size),
				image, activity.defaultImage, 0, 0, null, 0);
		((TextView) convertView.findViewById(R.id.grid_feed_title)).setText(item.title);
		convertView.setOnClickListener(item.actions.size() > 0 ? new HomeActionClickListener(activity, item.actions.get(0)) : null);
		return convertView;
	}
}
