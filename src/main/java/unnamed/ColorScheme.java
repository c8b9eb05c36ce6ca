/*
 * Reads six colours from the app's resources once, at construction, so rows and separators can be
 * coloured without further resource lookups.
 */
package unnamed;

import android.content.res.Resources;

import cn.zhui.client2410172.R;

/** The colours of a module page's rows, separators and buttons. */
public final class ColorScheme {
	public final int stripeEvenColor;
	public final int stripeOddColor;
	public final int alternateEvenColor;
	public final int alternateOddColor;
	public final int lightSeparatorColor;
	public final int separatorColor;

	public ColorScheme(Resources resources) {
		stripeEvenColor = resources.getColor(R.color.list_row_bg);
		stripeOddColor = resources.getColor(R.color.list_row_bg_alt);
		alternateEvenColor = resources.getColor(R.color.lightundevider);
		// alternateOddColor and lightSeparatorColor read the same resource, so the two are always
		// equal.
		alternateOddColor = resources.getColor(R.color.lightdevider);
		lightSeparatorColor = resources.getColor(R.color.lightdevider);
		separatorColor = resources.getColor(R.color.gray_bg_hover_color);
	}
}
