/*
 * Feeds the evaluation picture grid from a list of PhotoItem entries that it keeps by reference,
 * so changes to that list show once the grid is redrawn. An entry of type 3 renders as the add
 * button, which opens the picker. Every other entry renders as an image slot with an upload
 * progress overlay and, when deletable, a remove button tied to its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationPicAdapter extends BaseAdapter {
	final WeShopEvaluationView view;
	
	private ArrayList items = new ArrayList();
	private LayoutInflater vi;

	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	public EvaluationPicAdapter(WeShopEvaluationView view, ArrayList items) {
		super();
		this.view = view;
		this.items = items;
		this.vi = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList getItems() {
		return this.items;
	}
	
	public final PhotoItem getEntry(int position) {
		PhotoItem results = (PhotoItem)this.items.get(position);
		return results;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null entry returns the recycled view unchanged.
		PhotoItem entry = (PhotoItem)items.get(position);
		if (entry == null)
			return convertView;
		// type 3 is the "add picture" button
		if (entry.type == 3) {
			convertView = vi.inflate(R.layout.ws_evalutation_add_pic, null);
			ImageView addImage = (ImageView)convertView.findViewById(R.id.eap_add);
			addImage.setImageResource(R.drawable.ic_add_white);
			addImage.setOnClickListener(new PhotoPickClickListener(this));
		} else {
			PicSlotHolder slotHolder;
			// The add layout never gets a tag, so only a view tagged with a PicSlotHolder is
			// reused; anything else is inflated anew.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PicSlotHolder)) {
				slotHolder = new PicSlotHolder(this);
				convertView = vi.inflate(R.layout.ws_evalutation_pic_item, null);
				slotHolder.image = (ImageView)convertView.findViewById(R.id.eap_img);
				slotHolder.progressText = (TextView)convertView.findViewById(R.id.eap_progress_text);
				slotHolder.progressMask = convertView.findViewById(R.id.eap_progress_bg);
				slotHolder.removeButton = (ImageView)convertView.findViewById(R.id.eap_remove);
				convertView.setTag(slotHolder);
			} else {
				slotHolder = (PicSlotHolder)convertView.getTag();
			}
			// Only type 1 entries load an image from their path.
			if (entry.type == 1)
				WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), entry.path+"", slotHolder.image,
					null, 0, 0, null, 5);
			if (entry.progress != 100) {
				slotHolder.progressText.setVisibility(View.VISIBLE);
				slotHolder.progressMask.setVisibility(View.VISIBLE);
				slotHolder.progressText.setText(entry.progress + "%");
				// Example: a 200 px image at 40 percent gives a mask of 200 * 60 / 100 = 120 px.
				// Any exception here is printed, and the progress text stays shown.
				try {
					// mask covers the part of the image not yet uploaded
					slotHolder.progressMask.getLayoutParams().height = slotHolder.image.getLayoutParams().height * (100 - entry.progress) 
							/ 100;
				} catch (Exception e) { e.printStackTrace(); }
			} else {
				slotHolder.progressText.setVisibility(View.GONE);
				slotHolder.progressMask.setVisibility(View.GONE);
			}
			// The remove listener captures this position, so it targets the entry that sat at this
			// index when the row was bound.
			if (entry.deletable != 0) {
				slotHolder.removeButton.setVisibility(View.VISIBLE);
				slotHolder.removeButton.setOnClickListener(new PicRemoveClickListener(this, position));
			} else {
				slotHolder.removeButton.setVisibility(View.GONE);
			}
		} 
		return convertView;
	}
}
