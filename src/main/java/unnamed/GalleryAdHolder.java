/*
 * Holds the picture and three text views of one ad row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an ad row of the gallery's banner list. */
final class GalleryAdHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView oldPrice;
}
