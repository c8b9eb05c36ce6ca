/*
 * Only dismisses the alert dialog it is attached to; nothing else is done in response to the page
 * from here.
 */
package unnamed;

import android.content.DialogInterface;

/** The button of a page's alert() in the in-app browser: closes the dialog. */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {
	JsAlertCloseListener(InnerWebChromeClient owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
