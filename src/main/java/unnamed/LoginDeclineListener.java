/*
 * Its onClick does nothing; AlertDialog dismisses itself after a button click, so no log-out takes
 * place.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel of the log-out question on My account: the dialog closes and the user stays logged in. */
final class LoginDeclineListener implements DialogInterface.OnClickListener {
	LoginDeclineListener(AccountClickListener parent) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
