/*
 * Groups the six views of one order row; it has no behaviour, only fields that other code fills
 * and reads.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an order's row in the order list. */
final class OrderListHolder {
	TextView shop;
	TextView state;
	ImageView image;
	TextView title;
	TextView total;
	TextView time;
}
