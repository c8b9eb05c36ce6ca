/*
 * Feeds the image viewer's action list, where each ActionItem's type picks the icon, label and
 * click handler for its row. Rows come from listitem_gallery and keep an ImageViewHolder in their
 * tag, so recycled views skip the view lookups. Type 100 returns to the main screen through
 * OpenMainClickListener. Type 105 loads other images through ImageListLoadClickListener, which
 * reads the activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.ImageViewerActivity;
import cn.zhui.client2410172.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImageListAdapter(ImageViewerActivity imageViewerActivity, Context appContext, ArrayList items) {
		this.activity = imageViewerActivity;
		this.context = appContext;
		this.items = items;
		this.inflater = ((LayoutInflater) appContext.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// Ids are plain row positions, so an id follows the slot and not the item.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ImageViewHolder iv;
		// A recycled view is reused only when its tag is an ImageViewHolder. Any other tag, or no
		// tag, gets a freshly inflated row.
		if ((view == null) || (view.getTag() == null) || (!(view.getTag() instanceof ImageViewHolder))) {
			iv = new ImageViewHolder(this);
			view = this.inflater.inflate(R.layout.listitem_gallery, null);

			iv.icon = ((ImageView) view.findViewById(R.id.gallery_item_icon));
			iv.label = ((TextView) view.findViewById(R.id.item_name));
			view.setTag(iv);
		} else {
			iv = (ImageViewHolder) view.getTag();
		}

		// Types other than 100 and 105 leave the row's icon, label and listener as they were.
		switch (((ActionItem) this.items.get(position)).type) {
		case 100:
			iv.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_image_list));
			iv.label.setText(this.activity.getResources().getString(R.string.show_images));
			view.setOnClickListener(new OpenMainClickListener(this));
			break;
		case 105:
			iv.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.btn_random));
			iv.label.setText(this.activity.getResources().getString(R.string.load_other_images));
			view.setOnClickListener(new ImageListLoadClickListener(this));
		}

		return view;
	}
}
