/*
 * Quit button of the load error dialog: walks from the dialog runnable to its HtmlLoadRunnable's
 * view and finishes that view's host activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ContentShowView;

final class ErrorExitListener implements android.content.DialogInterface.OnClickListener {

	private ErrorDialogRunnable2 parent;
	
	ErrorExitListener(ErrorDialogRunnable2 parent){
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 退出程序
        ContentShowView.getHostActivity(parent.parent.view).finish();
	}

}
