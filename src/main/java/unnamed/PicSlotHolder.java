/*
 * Bundles one grid cell's image, progress text, progress overlay and remove button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture's cell in the evaluation's grid. */
final class PicSlotHolder {
	ImageView image;
	TextView progressText;
	View progressMask;
	ImageView removeButton;

	PicSlotHolder(EvaluationPicAdapter adapter) {
	}
}
