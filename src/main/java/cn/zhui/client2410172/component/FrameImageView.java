/*
 * An ImageView that sets up its own frame in the constructor.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture in a thin grey frame, cropped to fill it. */
public class FrameImageView extends ImageView {
	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
		setBackgroundColor(0xFFDDDDDD);
		// The one-pixel padding leaves the background colour showing as the frame around the
		// cropped picture.
		setPadding(1, 1, 1, 1);
	}
}
