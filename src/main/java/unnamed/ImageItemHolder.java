/*
 * Caches one ad row's views so a reused row is filled without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an ad row of the plain list, and its discount label's colour. */
final class ImageItemHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView originalPrice;
	TextView viewCount;
	ImageView statusImage;
	TextView discount;
	int labelColor;
}
