/*
 * Groups the five text views of one coupon row of the plain list.
 */
package unnamed;

import android.widget.TextView;

/** The views of a coupon row of the plain list. */
final class TextItemHolder {
	TextView title;
	TextView name;
	TextView detail;
	TextView basic;
	TextView rate;
}
