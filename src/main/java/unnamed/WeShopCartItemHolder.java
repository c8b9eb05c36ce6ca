/*
 * Row view cache kept in the row's tag, plus the delete listener of the entry the row shows now.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

/** The views of a cart row, and the delete listener of the entry it shows now. */
final class WeShopCartItemHolder {
	TextView title;
	TextView spec;
	TextView price;
	Button delete;
	WeShopCartDeleteClickListener listener;
}
