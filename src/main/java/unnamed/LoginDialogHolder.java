/*
 * Builds and shows a new dialog each time show is called; its Cancel button has no listener, so it
 * only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * The "please log in" dialog over an action the server refused to an anonymous user: its Login
 * button opens the login screen for a result (LoginDialogClickListener).
 */
final class LoginDialogHolder {
	/**
	 * Package-visible; show uses its activity as the dialog's context.
	 */
	final ActivityHolder parent;
	private final String message;

	LoginDialogHolder(ActivityHolder parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	void show() {
		new AlertDialog.Builder(parent.activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.login, new LoginDialogClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
