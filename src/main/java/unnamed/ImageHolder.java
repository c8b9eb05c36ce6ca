/*
 * Pairs a photo's ImageView with the container that shows it, so both can be changed together when
 * the photo row changes.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A form's photo row: the picture taken and the part that shows it with its remove button. */
public class ImageHolder {
	public ImageView imageView;
	public View imageContainer;

	public ImageHolder(ImageView imageView, View imageContainer) {
		this.imageView = imageView;
		this.imageContainer = imageContainer;
	}
}
