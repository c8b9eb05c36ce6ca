/*
 * Caches a text tab's name and icon views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a text tab of the image grid. */
final class ListItemHolder {
	TextView nameView;
	ImageView iconView;

	ListItemHolder(GridTextAdapter adapter) {
	}
}
