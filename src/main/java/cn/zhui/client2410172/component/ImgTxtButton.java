/*
 * A vertical LinearLayout that builds its own image and text children from the raw XML attributes.
 * Its focus and touch listeners receive the whole button, and the text child carries the tag
 * "mText".
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.R;
import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonTouchListener;

/**
 * A button of the title bar: its picture (android:src) over its text (android:text, the view
 * tagged "mText"), which takes the focus colour while the button is touched or focused.
 */
public class ImgTxtButton extends LinearLayout {
	/**
	 * The android: attributes are read straight from the AttributeSet under this namespace,
	 * because no custom styleable is declared.
	 */
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	public ImgTxtButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The button must be clickable and focusable to receive the touch and focus events that
		// its listeners respond to.
		setClickable(true);
		setFocusable(true);
		ImageView image = new ImageView(context);
		// The resource id is 0 when android:src is missing.
		image.setImageResource(attrs.getAttributeResourceValue(ANDROID, "src", 0));
		addView(image);
		TextView text = new TextView(context);
		text.setTag("mText");
		text.setText(attrs.getAttributeValue(ANDROID, "text"));
		// The text starts in the title colour; this is the colour outside the touched or focused
		// state.
		text.setTextColor(getResources().getColor(R.color.title));
		addView(text);
		setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
		setOnTouchListener(new ImgTxtButtonTouchListener(this));
	}
}
