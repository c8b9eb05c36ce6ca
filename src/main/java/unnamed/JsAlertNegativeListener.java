/*
 * Only dismisses the alert dialog it is attached to; nothing else is done in response to the page
 * from here.
 */
package unnamed;

import android.content.DialogInterface;

/** The button of a page's alert() on the HTML-mode screen: closes the dialog. */
final class JsAlertNegativeListener implements DialogInterface.OnClickListener {
	JsAlertNegativeListener(HtmlChromeClient owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
