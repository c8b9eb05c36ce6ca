/*
 * Builds an ActionItem from the launching intent's extras and shows the new content in a dialog
 * whose view button hands that item to AlarmViewListener and whose close button goes to
 * AlarmCloseListener.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.AlarmCloseListener;
import unnamed.AlarmViewListener;

/**
 * The new-content notice's screen: the new content, with a button that opens it (the action of
 * type "ZhuiType" and ActionID "ZhuiID") and one that closes.
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = new ActionItem();
		// Missing extras read as 0, so the item then carries type 0 and ActionID 0.
		item.type = getIntent().getIntExtra("ZhuiType", 0);
		item.actionId = getIntent().getIntExtra("ZhuiID", 0);
		item.title = getString(R.string.newcontentarrived);
		// Not cancelable: back or a tap outside can't dismiss the dialog, so it ends only through
		// one of its two buttons.
		new AlertDialog.Builder(this).setTitle(R.string.newcontentarrived).setMessage(getIntent().getStringExtra("NewContent"))
				.setPositiveButton(R.string.view_content, new AlarmViewListener(this, item))
				.setNegativeButton(R.string.dialog_close, new AlarmCloseListener(this)).setCancelable(false).show();
	}
}
