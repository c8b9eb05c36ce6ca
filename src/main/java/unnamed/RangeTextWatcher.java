/*
 * Keeps a quantity field to five characters and no more than the range's max, and reports each
 * readable value to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2410172.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;
	public RangeTextWatcher(MyRange range){
		this.range = range;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length() > 5)
		{
			// Five digits hold at most 99999, the same ceiling the increment button uses.
			MyRange.getNumberInput ( range ).setText ( s.subSequence ( 0, 5 ) );
		}
		// Example with max 50: typing "120" replaces the text with "50"; empty text is not
		// clamped.
		if(s.length() != 0 && Integer.parseInt ( s.toString ( ) ) > MyRange.getMaxValue ( range ))
			MyRange.getNumberInput ( range ).setText ( "" + MyRange.getMaxValue ( range ) );
		
		MyRange.getNumberInput ( range ).setSelection ( MyRange.getNumberInput ( range ).getText ( ).length() );
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {	
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Empty text fails to parse and is not reported.
		try
		{
			if(MyRange.getChangeListener ( range ) != null)
				MyRange.getChangeListener ( range ).onQuantityChanged ( Integer.parseInt ( MyRange.getNumberInput ( range ).getText ( ).toString ( ) ) );
		}
		catch(NumberFormatException e)
		{
			
		}
	}
}
