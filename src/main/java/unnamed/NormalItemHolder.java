/*
 * Caches a plain-list row's views so a reused row needs no new lookups.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a normal row of the plain list. */
final class NormalItemHolder {
	TextView title;
	ImageView image;
	TextView date;
	TextView info;
	Button actionButton;
}
