/*
 * Holds the three text views of one html row.
 */
package unnamed;

import android.widget.TextView;

/** The views of an html row of the plain list. */
final class HtmlItemHolder {
	TextView title;
	TextView name;
	TextView detail;
}
