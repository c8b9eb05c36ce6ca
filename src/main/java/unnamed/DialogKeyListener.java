/*
 * Closes the dialog and finishes its activity when back is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client2410172.component.AlertDialogActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
	private AlertDialogActivity activity;
	
	public DialogKeyListener(AlertDialogActivity dialogActivity){
		this.activity = dialogActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			this.activity.finish();
		}
		
		// Every key event is reported as handled, so no key reaches the dialog's default handling.
		return true;
	}
}
