/*
 * A TextView whose background is drawn in code from a module config, a state and a colour scheme.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColorScheme;
import unnamed.ModuleConfig;

/** A module's text in a frame: a button, filled when it is the chosen one. */
public class FrameTextView extends TextView {
	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Frames the text as the module's button: state 1 chosen, 2 plain. */
	public void applyStyle(ModuleConfig config, int state, ColorScheme colors) {
		// Each call builds a new drawable, so calling it again replaces the earlier style
		// completely.
		GradientDrawable frame = new GradientDrawable();
		frame.setColor(state == 1 ? colors.stripeOddColor : colors.stripeEvenColor);
		// Every state other than 1 gets the plain stripe colour and the separator stroke, not only
		// state 2.
		frame.setStroke(1, state == 1 ? config.selectedTextColor : colors.separatorColor);
		// The radius is 4 dp converted to pixels; at density 2 it is 8 px.
		frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
		setBackground(frame);
	}
}
