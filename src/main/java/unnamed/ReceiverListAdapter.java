/*
 * Binds the saved receivers to list rows. Each row shows the name, the mobile and a default marker
 * on one line, with the full address below, and its detail button gets a listener bound to that
 * row's receiver. The list is held by reference, so changes to it show after notifyDataSetChanged
 * or a new adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopReceiverAddressListView;

import java.util.ArrayList;

/** The rows of the saved receivers: name and mobile (and whether it is the default), the address, and its detail button. */
public final class ReceiverListAdapter extends BaseAdapter {
	private final WeShopReceiverAddressListView view;
	final ArrayList<ReceiverInfo> receivers;

	public ReceiverListAdapter(WeShopReceiverAddressListView view, ArrayList<ReceiverInfo> receivers) {
		this.view = view;
		this.receivers = receivers;
	}

	@Override
	public int getCount() {
		return receivers.size();
	}

	@Override
	public Object getItem(int position) {
		return receivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The server's receiver id doubles as the row id.
		return receivers.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is none to reuse; a recycled row keeps its old
			// views, so both texts are set again below.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weshop_address_item, parent, false);
		}
		ReceiverInfo receiver = receivers.get(position);
		((TextView) convertView.findViewById(R.id.address_row_name)).setText(receiver.name + "  " + receiver.mobile + (receiver.isDefault ? "  [默认]" : ""));
		((TextView) convertView.findViewById(R.id.address_row_address)).setText(receiver.address);
		// Replaced on every bind, since a recycled row would otherwise open the receiver it showed
		// before.
		convertView.findViewById(R.id.address_row_detail).setOnClickListener(new ReceiverDetailClickListener(view, receiver));
		return convertView;
	}
}
