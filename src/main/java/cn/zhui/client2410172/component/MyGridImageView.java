/*
 * An ImageView that redraws on every drawable state change and lays a translucent shade over
 * itself while it is pressed, if the flag allows.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture cell of the grids and the card list; with pressShade it darkens while pressed, as a tapped cell does. */
public class MyGridImageView extends ImageView {
	private boolean pressShade;

	public MyGridImageView(Context context, boolean pressShade) {
		super(context);
		// Views inflated from XML go through the other constructor, so their pressShade stays
		// false.
		this.pressShade = pressShade;
	}

	public MyGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Invalidating here makes onDraw run again when the pressed state flips, which adds or
		// removes the shade.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressShade && isPressed()) {
			canvas.drawColor(0x40000000);
		}
	}
}
