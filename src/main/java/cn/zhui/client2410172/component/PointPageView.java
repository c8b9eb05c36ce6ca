/*
 * A View that draws pageCount dots centred in a row, lighting the dot at pageIndex. Both setters
 * invalidate so that the row repaints.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a gallery, one for each picture; the shown picture's dot is lit. */
public class PointPageView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int pageCount;
	private int pageIndex;

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 3 dp in pixels; at density 2 it is 6 px.
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	public void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public void setPageIndex(int index) {
		pageIndex = index;
		invalidate();
	}

	public int getPageIndex() {
		return pageIndex;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is four radii, which is the dot plus one radius of margin above and below. At
		// density 2 that is 24 px.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (radius * 4));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dot centres are spaced four radii apart, and the start point centres the row. With a
		// width of 300, 3 dots and a radius of 6, x is 150 − 24 = 126, so the dots sit at 126, 150
		// and 174.
		float x = getWidth() / 2f - (pageCount - 1) * radius * 2;
		for (int i = 0; i < pageCount; i++) {
			// An index outside 0 to pageCount − 1 lights no dot, and a count of 0 draws nothing.
			paint.setColor(i == pageIndex ? 0xFFD84315 : 0xFFBBBBBB);
			canvas.drawCircle(x + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
