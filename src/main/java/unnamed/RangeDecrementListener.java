/*
 * Minus button for a quantity field: lowers the number by one but never below 1, and resets
 * unreadable text to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.MyRange;

public final class RangeDecrementListener implements View.OnClickListener {
	private MyRange range;
	public RangeDecrementListener(MyRange range){
		this.range = range;
	}
	@Override
	public final void onClick(View v) {
		try
		{
			int i = Integer.parseInt ( MyRange.getNumberInput ( range ).getText ( ).toString ( ) );
			// At 1 or below the text is left as it is, so a press never takes the value under 1.
			if(i > 1)
			{
				MyRange.getNumberInput ( range ).setText ( "" + (i - 1) );
				// The cursor is moved to the end after each rewrite.
				MyRange.getNumberInput ( range ).setSelection ( MyRange.getNumberInput ( range ).getText ( ).length() );
			}
			if(MyRange.getDecreaseListener ( range ) != null)
			{
				// the listener is only looked up; the current value is parsed to validate it
				MyRange.getDecreaseListener ( range );
				Integer.parseInt ( MyRange.getNumberInput ( range ).getText ( ).toString ( ) );
			}
		}
		catch(NumberFormatException e)
		{
			MyRange.getNumberInput ( range ).setText ( "1" );
			MyRange.getNumberInput ( range ).setSelection ( MyRange.getNumberInput ( range ).getText ( ).length() );
		}
	}
}
