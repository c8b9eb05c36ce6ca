/*
 * A LinearLayout cell that sets its own background colour and passes touches to
 * ItemTouchHighlighter.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import unnamed.ItemTouchHighlighter;

/** A cell of the image-and-text grid, its picture over its title; it is highlighted while pressed. */
public class MyGridImageTextItem extends LinearLayout {
	public MyGridImageTextItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.item_background_color));
		// The highlighter receives the cell itself, so it can change this view while the cell is
		// pressed.
		setOnTouchListener(new ItemTouchHighlighter(this));
	}
}
