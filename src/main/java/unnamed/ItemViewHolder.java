/*
 * Caches the views of a card row; one holder type serves both adapters, so each fills only the
 * fields its layout has and the rest stay null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a card row: of the card list (CListFullAdapter) and of a person's feed (FeedItemAdapter). */
final class ItemViewHolder {
	ImageView avatar;
	ImageView pictureView;
	TextView textTop;
	TextView textMiddle;
	TextView textBottom;
	TextView timeText;
	TextView sourceText;
	RelativeLayout quoteLayout;
	TextView quoteName;
	TextView quoteText;
	ImageView quoteImage;
	TextView name;
	TextView content;
	ImageView image;
	TextView quoteTitle;
	TextView quoteContent;
	TextView quoteFirst;
	TextView quoteSecond;
	TextView footer;
}
