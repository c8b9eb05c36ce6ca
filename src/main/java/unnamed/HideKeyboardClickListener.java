/*
 * Send button handler: when a send listener is set, notifies it and then hides the soft keyboard
 * from the input view's window; otherwise it does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.component.MySendMessage;

public final class HideKeyboardClickListener implements View.OnClickListener {
	private MySendMessage message;
	public HideKeyboardClickListener(MySendMessage message){
		this.message =message;
	}
	@Override
	public final void onClick(View v) {
		if(MySendMessage.getSendListener ( message ) != null)
		{
			MySendMessage.getSendListener ( message ).onSend ( );
			MySendMessage.getInputMethodManager ( message ).hideSoftInputFromWindow( MySendMessage.getInputView ( message ).getWindowToken ( ) , 0 );
		}
	}
}
