/*
 * Caches the summary row's views: its three texts and the total's label and value.
 */
package unnamed;

import android.widget.TextView;

/** The views of the summary row of an order's detail. */
final class OrderDetailSummaryHolder {
	TextView titleText;
	TextView subtitleText;
	TextView noteText;
	TextView totalLabel;
	TextView totalValue;

	OrderDetailSummaryHolder(OrderDetailAdapter adapter) {
	}
}
