/*
 * Caches a control row's icon and label views so a reused row skips the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Holds the icon and label of one row of the image viewer's controls, stored as the row's tag. */
final class ImageViewHolder {
	ImageView icon;
	TextView label;

	ImageViewHolder(ImageListAdapter adapter) {
	}
}
