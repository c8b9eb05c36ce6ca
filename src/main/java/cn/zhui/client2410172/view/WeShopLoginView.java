/*
 * Builds the phone login form from a layout and leaves the behaviour to listener objects in other
 * classes, which reach this view's fields only through the static getters, each taking the view as
 * its argument. The constructor only inflates the layout and looks up the views. bind must follow
 * before any tap does anything: it stores the activity the listeners read back through
 * getActivity, gives each button its listener and starts the login check. The shared state is the
 * activity, one Handler, the two inputs, the code button and the keyboard service.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.FilterFClickListener;
import unnamed.FilterGClickListener;
import unnamed.LoginCheckTask;
import unnamed.LoginHideKeyboardClickListener;
import unnamed.NoopDialogClickListener;
import unnamed.SendCodeClickListener;

/**
 * The shop's login by phone (action type 249): the phone number, a code the server sends to
 * it (the button counts 60 seconds down before it asks again), log in, and the two links that
 * the login check gives (the terms and the privacy policy).
 */
public class WeShopLoginView extends LinearLayout {
	/**
	 * Null until bind runs, so getActivity returns null for any caller that comes before it.
	 */
	private BaseActivity activity;
	/**
	 * Made with the view, so its posts run on the thread that built the view; the login check is
	 * given it, and getHandler hands the same one to the listeners.
	 */
	private final Handler handler = new Handler();
	private final EditText phoneEdit;
	private final EditText codeInput;
	private final TextView codeButton;
	private final TextView noticeView;
	private final InputMethodManager inputManager;

	public WeShopLoginView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.weshop_login, this);
		phoneEdit = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		codeButton = (TextView) findViewById(R.id.weshop_login_get_code);
		noticeView = (TextView) findViewById(R.id.weshop_login_notice);
		// Looked up once here; getInputManager hands this one instance to the listeners.
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Hands the buttons their listeners and checks the login, which fills the links. */
	public void bind(BaseActivity activity) {
		this.activity = activity;
		codeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new LoginHideKeyboardClickListener(this));
		findViewById(R.id.weshop_login_primary_link).setOnClickListener(new FilterFClickListener(this));
		findViewById(R.id.weshop_login_secondary_link).setOnClickListener(new FilterGClickListener(this));
		// Started last, after every listener is set, and given the notice view and the handler
		// rather than this view.
		new LoginCheckTask(activity, handler, noticeView).execute();
	}

	/** The server's message, in a dialog. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The OK button's listener is given this view, not the activity.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new NoopDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static EditText getPhoneEdit(WeShopLoginView view) {
		return view.phoneEdit;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getCodeButton(WeShopLoginView view) {
		return view.codeButton;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	/** The view whose window the keyboard belongs to. */
	public static View getInputView(WeShopLoginView view) {
		// Returns the same EditText as getCodeInput; only the name differs.
		return view.codeInput;
	}
}
