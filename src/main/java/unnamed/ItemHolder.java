/*
 * Caches one menu row's icon and label views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu row. */
final class ItemHolder {
	ImageView icon;
	TextView label;

	ItemHolder(MenuItemAdapter adapter) {
	}
}
