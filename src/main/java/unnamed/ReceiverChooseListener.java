/*
 * Reads the tapped row's item from the adapter, puts it into a result Intent, sets the activity's
 * result and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.view.WeShopReceiverAddressListView;

/** A tap on a saved receiver chooses it: the list returns it (10002 with its ReceiverInfo). */
public final class ReceiverChooseListener implements AdapterView.OnItemClickListener {
	private final WeShopReceiverAddressListView view;

	public ReceiverChooseListener(WeShopReceiverAddressListView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		Intent data = new Intent();
		// The cast requires the adapter's items to be ReceiverInfo; any other type throws
		// ClassCastException. The extra travels as a Parcelable or Serializable value.
		data.putExtra("ReceiverInfo", (ReceiverInfo) parent.getItemAtPosition(position));
		// setResult must come before finish, or the calling screen would not receive the chosen
		// receiver.
		WeShopReceiverAddressListView.getActivity(view).setResult(10002, data);
		WeShopReceiverAddressListView.getActivity(view).finish();
	}
}
