package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture cell of the lists: an ImageView, here as the card list's row picture. */
public class MyGridImageView extends ImageView {
	public MyGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
