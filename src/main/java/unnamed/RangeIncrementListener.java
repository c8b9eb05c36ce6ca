/*
 * Plus button for a quantity field: raises the number by one while it is below both 99999 and the
 * range's max, and resets unreadable text to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.MyRange;

public final class RangeIncrementListener implements View.OnClickListener {
	private MyRange range;
	public RangeIncrementListener(MyRange range){
		this.range = range;
	}
	@Override
	public final void onClick(View v) {
		try
		{
			// Example with max 10: 9 becomes 10, and then 10 stays 10; 99999 is the largest
			// five-digit value RangeTextWatcher allows.
			if(Integer.parseInt ( MyRange.getNumberInput ( range ).getText ( ).toString ( ) ) < 99999 && Integer.parseInt(MyRange.getNumberInput ( range ).getText ( ).toString ( )) < MyRange.getMaxValue ( range ))
				MyRange.getNumberInput ( range ).setText ( "" + (Integer.parseInt ( MyRange.getNumberInput ( range ).getText ( ).toString ( ) ) + 1) );
			
			// The cursor goes to the end even when the number did not change.
			MyRange.getNumberInput ( range ).setSelection ( MyRange.getNumberInput ( range ).getText ( ).length() );
			if(MyRange.getIncreaseListener ( range ) != null)
			{
				// the listener is only looked up; the current value is parsed to validate it
				MyRange.getIncreaseListener ( range );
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
