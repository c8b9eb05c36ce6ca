/*
 * Shows the grid's text categories as title rows with an optional arrow icon. The row at the
 * grid's selected index gets the current-type color and the other rows get the normal text color.
 * Tapping a title runs a GridTextClickListener for its item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListGridView;

import java.util.ArrayList;

/**
 * 文字栏目Adapter
 * 
 */
public final class GridTextAdapter extends BaseAdapter {
	private ArrayList items;
	final CListGridView gridView;
	private LayoutInflater inflater;

	public GridTextAdapter(CListGridView gridView, ArrayList itemParem) {
		this.gridView = gridView;
		this.items = itemParem;
		this.inflater = (LayoutInflater) CListGridView.getActivity(gridView)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) items.get(position);
		// A null item returns convertView unchanged, which is null when nothing was recycled.
		if (item == null)
			return convertView;

		View view;
		ListItemHolder holder;
		// Any recycled view that has a tag is taken to carry a ListItemHolder.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ListItemHolder(this);
			view = inflater.inflate(R.layout.menu_text_layout, null);
			holder.nameView = (TextView) view.findViewById(R.id.menuText);
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ListItemHolder) convertView.getTag();
		}

		// The colors are set on every bind, so a recycled row never keeps another row's highlight.
		if (CListGridView.getSelectedIndex(gridView) == position) {
			holder.nameView.setTextColor(gridView.getResources().getColor(
					R.color.current_type_color));
		} else {
			holder.nameView.setTextColor(gridView.getResources().getColor(
					R.color.text_type_color));
		}
		// Type 10 sets the down arrow and type 11 the up arrow; other types leave the icon as it
		// is.
		if (item.type == 10) {
			holder.iconView.setImageResource(R.drawable.arraw_down);
		} else if (item.type == 11) {
			holder.iconView.setImageResource(R.drawable.arraw_up);
		}
		holder.nameView.setText(item.title);
		// The listener is bound anew on each call, so the click matches the item now at this
		// position.
		holder.nameView.setOnClickListener(new GridTextClickListener(this,
				item));

		return view;
	}
}
