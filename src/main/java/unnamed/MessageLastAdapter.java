/*
 * Feeds the conversation list from the item list held by WeShopMessageLastListView, reading that
 * list on each call instead of keeping a copy. Items with a nonzero id become message rows whose
 * views are cached in a MessageLastHolder. An item with id 0 is drawn as the load-more footer.
 * Message rows open the conversation through MessageItemClickListener, and the footer fetches the
 * next page through MessageLoadMoreClickListener.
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
import cn.zhui.client2410172.view.WeShopMessageLastListView;

import java.text.ParseException;

public final class MessageLastAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final WeShopMessageLastListView listView;
	
	public MessageLastAdapter(WeShopMessageLastListView listView, BaseActivity context) {
		super();
		
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return WeShopMessageLastListView.getItems(listView).size();
	}

	@Override
	public final Object getItem(int position) {
		return WeShopMessageLastListView.getItems(listView).get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is cleared and reloaded.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageItem item = WeShopMessageLastListView.getItems(listView).get(position);
		View view = convertView;

		// Id 0 marks the footer placeholder; every other id is drawn as a real conversation.
		if (item.id != 0) {
			MessageLastHolder holder;

			// Footer views are never tagged, so a recycled footer arriving as convertView is not
			// reused as a message row; a fresh row is inflated instead.
			if (convertView == null || convertView.getTag() == null) {
				view = inflater.inflate(R.layout.weshop_message_last_item, null);
				holder = new MessageLastHolder(listView);
				holder.avatar = (ImageView) view.findViewById(R.id.messageLastItemAvatar);
				holder.title = (TextView) view.findViewById(R.id.messageLastItemTitle);
				holder.unreadCount = (TextView) view.findViewById(R.id.messageLastItemUnreadCount);
				holder.content = (TextView) view.findViewById(R.id.messageLastItemContent);
				holder.time = (TextView) view.findViewById(R.id.messageLastItemTime);
				view.setTag(holder);
			} else {
				holder = (MessageLastHolder) convertView.getTag();
			}

			holder.title.setText(item.title);
			
			// Zero makes the badge INVISIBLE, which keeps its layout space, unlike GONE. Counts
			// above 99 are capped, e.g. 150 shows "99+" while 42 shows "42".
			if (item.unreadCount == 0) {
				holder.unreadCount.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadCount.setVisibility(View.VISIBLE);
				
				if (item.unreadCount > 99) {
				    holder.unreadCount.setText("99+");
				} else {
				    holder.unreadCount.setText(item.unreadCount+"");
				}
			}
			
			holder.content.setText(item.content);
			
			// A null or empty time, or a parse failure, leaves the time blank.
			holder.time.setText("");
			try {
				if (item.time != null && !item.time.equals("")) {
					holder.time.setText(
						WeShopMessageLastListView.getOutputFormat(listView).format(
							WeShopMessageLastListView.getInputFormat(listView).parse(item.time)));
				} 
			} catch (ParseException e) {
				e.printStackTrace();
			}

			WeShopMessageLastListView.getActivity(listView).imageLoader
				.loadImage(
			    	WeShopMessageLastListView.getActivity(listView), AppLog.buildImageUrl(WeShopMessageLastListView.getActivity(listView),
			    		item.avatarKey, 0, 0), holder.avatar, null, 0, 0, null, 0);
			
			view.setOnClickListener(new MessageItemClickListener(this, item));
		} else {

			// The footer is inflated anew on every call and never tagged. Of its parts only the
			// loading indicator is shown; the detail, error, empty, end and container views are
			// all hidden.
			view = inflater.inflate(R.layout.weshop_load_more_item, null);
			view.findViewById(R.id.loadMoreLoading).setVisibility(View.VISIBLE);

			view.findViewById(R.id.loadMoreDetail).setVisibility(View.GONE);
			view.findViewById(R.id.loadMoreNetworkError).setVisibility(
					View.GONE);
			view.findViewById(R.id.loadMoreServerError).setVisibility(
					View.GONE);
			view.findViewById(R.id.loadMoreEmpty).setVisibility(View.GONE);
			view.findViewById(R.id.loadMoreEnd).setVisibility(View.GONE);
			view.findViewById(R.id.loadMoreContainer).setVisibility(View.GONE);

			// While a page is loading, a tap on the footer starts no other load.
			if (!WeShopMessageLastListView.isLoading(listView)) {
				view.setOnClickListener(new MessageLoadMoreClickListener(this));
			}

		}

		return view;
	}
}
