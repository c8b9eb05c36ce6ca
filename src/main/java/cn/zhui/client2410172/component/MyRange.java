/*
 * Inflates a layout with a number field between two buttons and hands the clamping logic to three
 * outside listeners. Those listeners receive this view and reach the field, the max and the change
 * listener through the static getters. Because the text watcher reacts to every text change, a new
 * value set from code also flows through it. The max is only stored here; the listeners decide how
 * to apply it.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import unnamed.PriceChangeListener;
import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;

/**
 * A quantity picker: a count between a minus and a plus button. The buttons keep the count from
 * 1 to the max (and 99999); typing is cut to five digits and to the max; each count the text
 * takes goes to the change listener.
 */
public class MyRange extends LinearLayout {
	private EditText numberInput;
	/**
	 * This is the cap until setMax replaces it.
	 */
	private int maxValue = 99999;
	private PriceChangeListener changeListener;
	private RangeIncrementListener increaseListener;
	private RangeDecrementListener decreaseListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.my_range, this);
		numberInput = (EditText) findViewById(R.id.range_number);
		// The field starts at 1, the lowest count the buttons allow.
		numberInput.setText("1");
		increaseListener = new RangeIncrementListener(this);
		decreaseListener = new RangeDecrementListener(this);
		findViewById(R.id.range_increase).setOnClickListener(increaseListener);
		findViewById(R.id.range_decrease).setOnClickListener(decreaseListener);
		// The watcher is attached last, so setting the initial "1" does not trigger it.
		numberInput.addTextChangedListener(new RangeTextWatcher(this));
	}

	public void setCount(int count) {
		// The text is set like a typed value, so the watcher sees this count as well.
		numberInput.setText(String.valueOf(count));
	}

	public void setMax(int max) {
		// This does not re-clamp the count already shown.
		maxValue = max;
	}

	public void setOnChange(PriceChangeListener listener) {
		// This is null until it is set.
		changeListener = listener;
	}

	/** The count shown. */
	public int getValue() {
		// parseInt throws NumberFormatException if the field is empty or not a number, for example
		// while the user has erased it.
		return Integer.parseInt(numberInput.getText().toString());
	}

	public static EditText getNumberInput(MyRange range) {
		return range.numberInput;
	}

	public static int getMaxValue(MyRange range) {
		return range.maxValue;
	}

	public static PriceChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}

	public static RangeIncrementListener getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static RangeDecrementListener getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}
}
