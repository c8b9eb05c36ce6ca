/*
 * Keeps the label view and the icon view of one grid option together.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an option of the image-and-text grid. */
final class TextItemViewHolder {
	TextView label;
	ImageView icon;

	TextItemViewHolder(TextListAdapter adapter) {
	}
}
