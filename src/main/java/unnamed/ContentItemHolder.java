/*
 * Caches a row's views so that a reused row needs no repeated findViewById lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one content list row, kept in the row's tag. */
final class ContentItemHolder {
	TextView title;
	ImageView image;
	TextView footer;
	TextView summary;
	View separator;
}
