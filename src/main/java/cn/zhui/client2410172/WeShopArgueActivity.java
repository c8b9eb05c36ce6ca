/*
 * Sets up a dispute form for one action and hands its parts to separate listener classes. onCreate
 * reads the action, titles the screen with it, and wires the submit and close buttons. The submit
 * listener then reaches the action, the typed text and the progress dialog through the static
 * getters. The dialog is created here but never shown or hidden in this class.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ArgueSubmitListener;
import unnamed.CloseClickListener;

/**
 * A dispute about an order (action types 244 and 245): the shopper writes why and sends it for
 * the order the action names; a sent dispute closes the screen, a refused one shows the reason.
 */
public class WeShopArgueActivity extends Activity {
	private ActionItem argueInfo;
	private EditText msgInput;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_argue);
		// The opener must supply the "ActionItem" extra. If it is missing, getSerializableExtra
		// returns null and the next line throws a NullPointerException on title.
		argueInfo = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		((TextView) findViewById(R.id.argueTitle)).setText(argueInfo.title);
		msgInput = (EditText) findViewById(R.id.argueInput);
		// The dialog is built once, so every submit reuses the same instance and its message.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.argue_submitting));
		findViewById(R.id.argueSubmit).setOnClickListener(new ArgueSubmitListener(this));
		findViewById(R.id.argueClose).setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * The listener classes cannot see private fields, so these static getters give them read
	 * access.
	 */
	public static ActionItem getArgueInfo(WeShopArgueActivity activity) {
		return activity.argueInfo;
	}

	public static EditText getMsgInput(WeShopArgueActivity activity) {
		return activity.msgInput;
	}

	public static ProgressDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
