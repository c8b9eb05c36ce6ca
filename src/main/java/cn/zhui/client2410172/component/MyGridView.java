/*
 * A GridView that measures its full content height, so a scrolling parent can hold it without
 * nested scrolling.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a scrolling module page: as tall as all its cells, so the
 * page scrolls, not the grid.
 */
public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with this huge bound lets the grid take as much height as all its rows need. The
		// shift keeps the size within the bits that MeasureSpec leaves for the size after its mode
		// bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
