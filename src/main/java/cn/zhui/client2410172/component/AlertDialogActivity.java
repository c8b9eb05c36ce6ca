/*
 * Shows a dialog that cannot be cancelled, built entirely from the intent's extras. The message
 * comes from "ReturnCode", and the button label comes from the pending action's title. The static
 * getters expose "Status", "UIControl" and the action, so DialogClickListener can decide what the
 * button does.
 */
package cn.zhui.client2410172.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.DialogClickListener;
import unnamed.DialogKeyListener;

/**
 * The server's answer to an action with a follow-up action, as a dialog over the screen: the
 * message, and a button that acts on it (DialogClickListener).
 */
public class AlertDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pending action may be absent, and then the next check falls back to the default
		// label.
		ActionItem item = getPendingAction(this);
		// setCancelable(false) stops back presses and outside touches from closing the dialog, so
		// the button and the key listener are the only ways out. A null or empty action title
		// gives the label btnOk.
		new AlertDialog.Builder(this).setTitle(R.string.title_tips).setMessage(getIntent().getStringExtra("ReturnCode"))
				.setPositiveButton(item == null || item.title.equals("") ? getString(R.string.btnOk) : item.title, new DialogClickListener(this))
				.setOnKeyListener(new DialogKeyListener(this)).setCancelable(false).show();
	}

	/** Set when the action succeeded: the button then closes or goes home by the result type. */
	public static boolean isFinishMode(AlertDialogActivity activity) {
		// This is false when the extra is absent.
		return activity.getIntent().getBooleanExtra("Status", false);
	}

	public static int getResultType(AlertDialogActivity activity) {
		// This is 0 when the extra is absent.
		return activity.getIntent().getIntExtra("UIControl", 0);
	}

	public static ActionItem getPendingAction(AlertDialogActivity activity) {
		return (ActionItem) activity.getIntent().getSerializableExtra("ActionItem");
	}
}
