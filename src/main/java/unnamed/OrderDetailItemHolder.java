/*
 * Caches the views of an order-detail goods row, its picture, badge, texts and two action buttons,
 * between getView calls.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of an order's detail. */
final class OrderDetailItemHolder {
	ImageView icon;
	TextView badge;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView amount;
	TextView action1;
	TextView action2;

	OrderDetailItemHolder(OrderDetailAdapter adapter) {
	}
}
