/*
 * Adapts a post's reposts or comments, plus an optional trailing "more" row, to a list with two
 * view types. Type 1 rows are bare TextViews showing the loading item's label. Type 0 rows show
 * the avatar, the name, the joined text parts and the time. The constructor copies the entries
 * into a list of its own, so later changes to the caller's list do not change the rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

import java.util.ArrayList;

/**
 * The rows of a post's tab: its reposts or comments (WeiboItem), and at the end the "more" row
 * (WeiboLoadingItem) while pages are left. The list keeps its own copy of the entries.
 */
public final class WeiboAdapter extends ItemListAdapter<Object> {
	private final BaseActivity activity;

	public WeiboAdapter(WeiboDetailPageView view, BaseActivity activity, ArrayList<WeiboItem> entries) {
		super(new ArrayList<Object>(entries));
		this.activity = activity;
	}

	@Override
	public int getViewTypeCount() {
		// With two types, the list recycles "more" rows and entry rows separately, so convertView
		// always matches the kind of row being bound.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the instanceof checks in getView: loading items are type 1, everything
		// else is type 0.
		return items.get(position) instanceof WeiboLoadingItem ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = items.get(position);
		if (item instanceof WeiboLoadingItem) {
			// The whole row is cast to TextView, so the root of weibo_more_item must be a
			// TextView.
			View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.weibo_more_item, parent, false);
			((TextView) row).setText(((WeiboLoadingItem) item).label);
			return row;
		}
		// Entry rows are reused without a holder, so every bind repeats the findViewById lookups.
		View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.weibo_item, parent, false);
		// Anything that is not a loading item is cast to WeiboItem, matching the two kinds this
		// list holds.
		WeiboItem entry = (WeiboItem) item;
		ImageView avatar = (ImageView) row.findViewById(R.id.weibo_item_avatar);
		// The size asked for the avatar image is what dipToPx returns for 32.
		int size = BitmapCompressor.dipToPx(activity, 32.0F);
		// An empty avatarUrl is passed on as "" instead of being built into a server address.
		activity.imageLoader.loadImage(activity, entry.author.avatarUrl.equals("") ? "" : AppLog.buildImageUrl(activity, entry.author.avatarUrl, size),
				avatar, activity.defaultImage, 0, 0, null, 0);
		((TextView) row.findViewById(R.id.weibo_item_name)).setText(entry.author.name);
		StringBuilder text = new StringBuilder();
		// Parts are joined with no separator: "Hi " and "there" give "Hi there".
		for (WeiboTextPart part : entry.textParts) {
			text.append(part.text);
		}
		((TextView) row.findViewById(R.id.weibo_item_text)).setText(text);
		((TextView) row.findViewById(R.id.weibo_item_time)).setText(entry.createdAt);
		return row;
	}
}
