/*
 * The click does nothing itself; the dialog's own button handling closes it. The constructor keeps
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

/** Cancel of the "not logged in" dialog on My account: the dialog closes. */
final class RegisterDeclineListener implements DialogInterface.OnClickListener {
	RegisterDeclineListener(AccountClickListener parent) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
