/*
 * Writes each form field's current input into the saved-state Bundle, keyed by the field group's
 * name: EditText text as a string, Spinner selection as an int position.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client2410172.view.ActionView;

public final class ActionViewStateSaver implements SaveStateCallback {
	private ActionView view;
	public ActionViewStateSaver(ActionView view){
		this.view = view;
	}
	@Override
	public final void saveState(Bundle outState) {
		for ( FormField item : ActionView.getFormFields ( view ) ) {
			if ( item.view instanceof EditText ) {
				outState.putString ( item.group.name, ( (EditText) item.view ).getText ( ).toString ( ) );
			} else if ( item.view instanceof Spinner ) {
				// Other view types are skipped, and fields that share a name overwrite each other,
				// so the last one wins.
				outState.putInt ( item.group.name, ( (Spinner) item.view ).getSelectedItemPosition ( ) );
			}
		}
	}
}
