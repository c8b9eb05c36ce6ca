/*
 * A ListView that measures its full content height, so a scrolling parent can hold it without
 * nested scrolling.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a scrolling module page: as tall as all its rows, so the
 * page scrolls, not the list.
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with this huge bound lets the list take as much height as all its rows need. The
		// shift keeps the size within the bits that MeasureSpec leaves for the size after its mode
		// bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
