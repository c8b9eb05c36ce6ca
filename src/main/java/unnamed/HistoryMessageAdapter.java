/*
 * Draws the message history list from a list of HistoryMessage items that it shares with the view.
 * An item with a non-zero id becomes a chat bubble, using the right-hand layout for the user's own
 * messages and the left-hand one otherwise. An item with id 0 becomes the load-more footer.
 * Bubbles cache their child views in a MessageHistoryHolder tag, and a badge on a message with a
 * goods id opens the product preview.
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
import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class HistoryMessageAdapter extends BaseAdapter {
	final WeShopMessageHistroyListView view;
	BaseActivity activity; 
	ArrayList items; 
	private LayoutInflater inflater;
	private int headerViewType = 0, itemViewType = 1;
	public HistoryMessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList items) {
		super();
		this.view = view;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// The two view types keep left and right bubble layouts from being recycled into each
		// other, and the tag-only check in getView relies on that.
		return ((HistoryMessage)items.get(position)).isMine ? 0 : this.itemViewType;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HistoryMessage item = (HistoryMessage)items.get(position);
		long tt = item.id;
		if (tt != 0) {
			MessageHistoryHolder holder;
			// A tagless view, such as the footer, is never reused as a bubble; otherwise the
			// holder of the same-type view is reused.
			if (convertView == null || convertView.getTag() == null) {
				holder = new MessageHistoryHolder(this.view);
				if (item.isMine) {
					convertView = View.inflate(this.activity, R.layout.ws_message_histroy_item_right, null);
				} else {
					convertView = View.inflate(this.activity, R.layout.ws_message_histroy_item_left, null);
				}
				holder.title = ((TextView)convertView.findViewById(R.id.mhi_title));
				holder.icon = ((ImageView)convertView.findViewById(R.id.mhi_icon));
				convertView.findViewById(R.id.mhi_icon_bg);			
				holder.subtitle = ((TextView)convertView.findViewById(R.id.mhi_subtitle));
				convertView.findViewById(R.id.mhi_subtitle_bg);
				holder.badge = ((ImageView)convertView.findViewById(R.id.mhi_badge));
				convertView.setTag(holder);
			} else {
				holder = (MessageHistoryHolder)convertView.getTag();
			}

			// The avatar is loaded on every bind, with the activity's default avatar passed along.
			this.activity.imageLoader.loadImage(this.activity, AppLog.buildImageUrl(this.activity, item.avatar, 0, 0), 
					holder.icon, this.activity.defaultAvatar, 0, 0, null, 0);
			if (item.content != null && !item.content.equals("")) {
				holder.subtitle.setVisibility(View.VISIBLE);
				// Bubble text is capped at half the screen width, e.g. 540 px on a 1080 px screen.
				holder.subtitle.setMaxWidth(this.activity.screenWidth * 1 / 2);
				holder.subtitle.setText(item.content);
			} else {
				holder.subtitle.setVisibility(View.GONE);
			}
			
			// An empty time, which HistoryListUpdater sets for messages under 20 minutes apart,
			// hides the time title.
			if (item.time.equals("")) {
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(item.time);
			}
			// Only messages with a non-zero goods id show the badge that opens the preview.
			if (item.goodsId == 0) {
				holder.badge.setVisibility(View.GONE);
			} else {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setOnClickListener(new HistoryImageClickListener(this, item));
			}	
		} else {
			// placeholder item: "load more" footer
			// The footer is inflated fresh each time with only the loading indicator visible.
			// It gets no tag, so it is never recycled as a bubble.
			convertView = this.inflater.inflate(R.layout.ws_msglist_footer, null);
			convertView.findViewById(R.id.mlf_loading).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.mlf_omitted).setVisibility(View.GONE);
			convertView.findViewById(R.id.mlf_no_more).setVisibility(View.GONE);
			convertView.findViewById(R.id.mlf_not_network).setVisibility(View.GONE);
			convertView.findViewById(R.id.mlf_error_net).setVisibility(View.GONE);
			convertView.findViewById(R.id.mlf_error).setVisibility(View.GONE);
			convertView.findViewById(R.id.mlf_no_records).setVisibility(View.GONE);
			// Tapping the footer loads the next page, unless a page is loading already.
			if (!WeShopMessageHistroyListView.isLoading(this.view)) {
				convertView.setOnClickListener(new HistoryRetryClickListener(this));
			}
		}
		return convertView;
	}	
}
