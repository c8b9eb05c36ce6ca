/*
 * Each click hands the task's activity to PayPlugin.install; the dialog and the button index are
 * not read.
 */
package unnamed;

import android.content.DialogInterface;

/** The missing-plugin dialog's install button: asks the payment plugin to install itself. */
final class PayDialogPositiveListener implements DialogInterface.OnClickListener {
	private final PayRequestTask task;

	PayDialogPositiveListener(PayRequestTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayPlugin.install(task.activity);
	}
}
