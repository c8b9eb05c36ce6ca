/*
 * Dialog button handler that closes the ActionView's activity, reached through the error dialog's
 * owning loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ActionView;

final class FinishClickListener3 implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;
	FinishClickListener3(ErrorDialogRunnable owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionView.getActivity( owner.owner.view ).finish();
	}
}
