/*
 * Binds history entries to rows: title, price, a picture loaded through the activity's image
 * loader, and a click listener that runs the entry's action through HistoryEntryClickListener. The
 * list is raw, so each item is cast to ProductDetail.HistoryEntry, and an item of any other type
 * fails the cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopDetailPageView;

import java.util.List;

/** The product page's history panel: the products the user saw, newest first; a tap opens one. */
public final class SearchHistoryAdapter extends BaseAdapter {
	private final WeShopDetailPageView pageView;
	private final List entries;

	public SearchHistoryAdapter(WeShopDetailPageView view, List entries) {
		this.pageView = view;
		this.entries = entries;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopDetailPageView.getActivity(pageView);
		// A recycled row is reused; its text, image and listener are all set again below, so
		// nothing from the earlier entry remains.
		View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.history_item, parent, false);
		ProductDetail.HistoryEntry entry = (ProductDetail.HistoryEntry) entries.get(position);
		((TextView) row.findViewById(R.id.history_title)).setText(entry.title);
		((TextView) row.findViewById(R.id.history_price)).setText(entry.price);
		activity.imageLoader.loadImage(activity, entry.imageUrl, (ImageView) row.findViewById(R.id.history_image), null, 0, 0, null, 5);
		row.setOnClickListener(new HistoryEntryClickListener(activity, entry.action));
		return row;
	}
}
