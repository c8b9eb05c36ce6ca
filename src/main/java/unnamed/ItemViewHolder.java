package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a person page's feed row, kept in the row's tag. */
final class ItemViewHolder {
	ImageView avatar;
	TextView name;
	TextView content;
	ImageView image;
	RelativeLayout quoteLayout;
	TextView quoteTitle;
	TextView quoteContent;
	ImageView quoteImage;
	TextView quoteFirst;
	TextView quoteSecond;
	TextView footer;

	ItemViewHolder(FeedItemAdapter adapter, byte unused) {
	}
}
