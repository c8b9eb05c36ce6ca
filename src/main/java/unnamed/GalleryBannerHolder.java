/*
 * Holds the picture, title and summary views of one banner row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture banner of the gallery's banner list. */
final class GalleryBannerHolder {
	ImageView image;
	TextView title;
	TextView summary;
}
