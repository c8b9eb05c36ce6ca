/*
 * Shows the gallery's text categories as title rows with an optional arrow icon. The row at the
 * gallery's selected index gets the current-type color and the other rows get the normal text
 * color. Tapping a title makes that item the gallery's selection.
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
import cn.zhui.client2410172.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 文字栏目Adapter
 * 
 */
public final class GalleryTextAdapter extends BaseAdapter {
	private ArrayList items;
	final CListGalleryView galleryView;
	private LayoutInflater inflater;

	public GalleryTextAdapter(CListGalleryView gallery, ArrayList items) {
		this.galleryView = gallery;
		this.items = items;
		this.inflater = (LayoutInflater) CListGalleryView.getActivity(gallery)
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
		// A null item returns convertView unchanged, which is null when there was nothing to
		// recycle.
		if (item == null)
			return convertView;

		View view;
		GalleryItemHolder holder;
		// Any recycled view that has a tag is assumed to carry a GalleryItemHolder.
		if (convertView == null || convertView.getTag() == null) {
			holder = new GalleryItemHolder(this);
			view = inflater.inflate(R.layout.menu_text_layout, null);
			holder.title = (TextView) view.findViewById(R.id.menuText);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GalleryItemHolder) convertView.getTag();
		}

		// The colors are set on every bind, so a recycled row never keeps the previous row's
		// highlight.
		if (CListGalleryView.getSelectedIndex(galleryView) == position) {
			holder.title.setTextColor(galleryView.getResources().getColor(
					R.color.current_type_color));
		} else {
			holder.title.setTextColor(galleryView.getResources().getColor(
					R.color.text_type_color));
		}
		// Type 10 shows the down arrow, type 11 the up arrow and any other type none.
		if (item.type == 10) {
			holder.icon.setImageResource(R.drawable.arraw_down);
		} else if (item.type == 11) {
			holder.icon.setImageResource(R.drawable.arraw_up);
		} else {
			// The icon is cleared for other types so that a recycled row does not keep an arrow.
			holder.icon.setImageDrawable(null);
		}
		holder.title.setText(item.title);

		// A new listener is bound on each call, tied to the item now at this position.
		holder.title.setOnClickListener(new GalleryTextClickListener(this, item));

		return view;
	}
}
