package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListView;

import java.util.ArrayList;

/** The plain list's rows when its pages have grid items: each a picture and a title. */
public final class ShopItemAdapter extends BaseAdapter {
	public ArrayList<GridItem> items;
	private final BaseActivity activity;

	public ShopItemAdapter(CListView view, BaseActivity activity) {
		this.items = CListView.getGridItems(view);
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.clittle, null);
			convertView.findViewById(R.id.cl_view_num).setVisibility(View.GONE);
			convertView.findViewById(R.id.cl_date).setVisibility(View.GONE);
			convertView.findViewById(R.id.cl_but_2).setVisibility(View.GONE);
			convertView.findViewById(R.id.cl_but_detail).setVisibility(View.GONE);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.citd);
		image.setVisibility(item.imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!item.imageUrl.equals("")) {
			activity.imageLoader.loadImage(activity, item.imageUrl, image, activity.defaultListImage, 0, 0, null, 0);
		}
		((TextView) convertView.findViewById(R.id.cl_label)).setText(item.title);
		return convertView;
	}
}
