/*
 * Inflates a text field and a send button. HideKeyboardClickListener receives this view and
 * reaches the send listener, the keyboard service and the input field through the static getters.
 * The send listener is null until setSendListener is called.
 */
package cn.zhui.client2410172.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2410172.R;
import unnamed.HideKeyboardClickListener;
import unnamed.SendListener;

/**
 * The message input of a chat: a text field and a send button, which tells the send listener and
 * hides the keyboard.
 */
public class MySendMessage extends LinearLayout {
	private final EditText input;
	private final InputMethodManager inputMethodManager;
	private SendListener sendListener;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.my_send_message, this);
		input = (EditText) findViewById(R.id.send_message_input);
		// The input method service is looked up once, here, and kept for hiding the keyboard
		// later.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		findViewById(R.id.send_message_button).setOnClickListener(new HideKeyboardClickListener(this));
	}

	public void setSendListener(SendListener listener) {
		sendListener = listener;
	}

	/** The text typed so far. */
	public String getMessage() {
		return input.getText().toString();
	}

	public void setMessage(String message) {
		input.setText(message);
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputMethodManager;
	}

	/**
	 * The input is returned as a plain View, since only view-level access is offered here.
	 */
	public static View getInputView(MySendMessage view) {
		return view.input;
	}
}
