/*
 * Shows the input's length beside a max-length label and cuts the text back to 140 characters.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	private ActionView view;
	private ActionInputView holder;
	public CharLimitTextWatcher(ActionView view, ActionInputView holder){
		this.view = view;
		this.holder = holder;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The label shows the count followed by the def_max_length string.
		holder.labelView.setText( holder.inputField.getText ( ).length ( ) + this.view.getResources ( ).getString ( R.string.def_max_length ) );
		// setText re-enters onTextChanged with 140 characters, which sets the color to black;
		// returning here then sets red, so the label ends red after a cut.
		if ( holder.inputField.getText ( ).length ( ) > 140 ) {
			holder.inputField.setText ( holder.inputField.getText ( ).subSequence ( 0, 140 ) );
			holder.labelView.setTextColor ( Color.RED );
		} else
			holder.labelView.setTextColor ( this.view.getResources ( ).getColor ( R.color.black ) );
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if ( holder.inputField.getText ( ).length ( ) > 140 ) {
			holder.inputField.getText ( ).subSequence ( 0, 140 );
		}
	}
}
