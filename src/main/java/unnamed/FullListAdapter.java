package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

import java.util.ArrayList;

/** The card list's rows when its pages have grid items: each a picture and a title. */
public final class FullListAdapter extends BaseAdapter {
	public ArrayList<GridItem> items;
	private final BaseActivity activity;

	public FullListAdapter(CListFullView view, BaseActivity activity) {
		this.items = CListFullView.getGridItems(view);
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
		GridItem item = items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.full_list_item, null);
			convertView.findViewById(R.id.imageViewNormal).setVisibility(View.GONE);
			convertView.findViewById(R.id.archive_item_image_view).setVisibility(View.GONE);
			convertView.findViewById(R.id.test_subtitle).setVisibility(View.GONE);
			convertView.findViewById(R.id.test_body).setVisibility(View.GONE);
			convertView.findViewById(R.id.test_button1).setVisibility(View.GONE);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
		image.setVisibility(item.imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!item.imageUrl.equals("")) {
			activity.imageLoader.loadImage(activity, AppLog.buildImageUrl(activity, item.imageUrl, 0, 0), image, activity.defaultListImage, 0, 0, null, 0);
		}
		((TextView) convertView.findViewById(R.id.test_title)).setText(item.title);
		return convertView;
	}
}
