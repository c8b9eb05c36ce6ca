/*
 * Each click passes the pay task's activity to PayPlugin.install, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

/** The missing-plugin dialog's install button: asks the payment plugin to install itself. */
final class PaylistPositiveListener implements DialogInterface.OnClickListener {
	private final PaylistPayTask task;

	PaylistPositiveListener(PaylistPayTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayPlugin.install(task.activity);
	}
}
