/*
 * Backs the option list. Each OptionItem becomes a listitem_option row with its label, an icon
 * looked up by position, a click handler chosen by type and an OptionTouchListener. Rows keep an
 * OptionViewHolder in their tag so recycled views skip the lookups, and every handler receives
 * this adapter to reach the activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.OptionListActivity;
import cn.zhui.client2410172.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	private LayoutInflater inflater;
	ArrayList items = new ArrayList();

	public OptionListAdapter(OptionListActivity optionListActivity, Context context, ArrayList items) {
		this.activity = optionListActivity;
		this.items = items;
		this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The item id is the option type rather than the position, so a row of type 3 reports id 3
		// wherever it sits.
		return ((OptionItem) this.items.get(position)).type;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		OptionItem item = (OptionItem) this.items.get(position);
		// A null entry skips all binding and returns convertView as it came.
		if (item != null) {
			OptionViewHolder vh;
			if ((view == null) || (view.getTag() == null)) {
				vh = new OptionViewHolder(this);
				view = this.inflater.inflate(R.layout.listitem_option, null);

				vh.label = ((TextView) view.findViewById(R.id.label));
				vh.icon = ((ImageView) view.findViewById(R.id.listitem_icon));
				view.setTag(vh);
			} else {
				vh = (OptionViewHolder) view.getTag();
			}

			vh.label.setText(item.label);
			// The icon is resolved by name from the row position, not the type, so row 2 uses the
			// drawable named icon_menu2.
			vh.icon.setImageResource(BitmapCompressor.getDrawableId(this.activity, "icon_menu"
					+ position));

			// Types 1 to 6 map to the search, settings, update check, feedback, manage account and
			// help handlers. Other types get no new click listener.
			switch (item.type) {
			case 1:
				view.setOnClickListener(new OpenSearchClickListener(this));
				break;
			case 2:
				view.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3:
				view.setOnClickListener(new CheckUpdateClickListener(this));
				break;
			case 4:
				view.setOnClickListener(new OpenFeedbackClickListener(this));
				break;
			case 5:
				view.setOnClickListener(new OpenManageAccountClickListener(this));
				break;
			case 6:
				view.setOnClickListener(new OpenHelpClickListener(this));
				break;
			}

			view.setOnTouchListener(new OptionTouchListener(this, position));
			this.activity.listView.setBackgroundResource(R.drawable.applist_background);
		}
		return view;
	}
}
