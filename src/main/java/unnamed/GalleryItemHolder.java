package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a text tab of the gallery. */
final class GalleryItemHolder {
	TextView title;
	ImageView icon;

	GalleryItemHolder(GalleryTextAdapter adapter) {
	}
}
