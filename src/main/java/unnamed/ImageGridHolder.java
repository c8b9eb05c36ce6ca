/*
 * Holds the picture and caption views of one grid cell so a reused cell skips the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one picture grid cell, kept in the cell's tag. */
final class ImageGridHolder {
	ImageView image;
	TextView text;
}
