/*
 * Creates and shows a dialog from the given builder when run, so the dialog can be posted to a
 * handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.ContentShowView;

/**
 * 弹出对话框
 */
public final class ShowDialogRunnable implements Runnable {

	private AlertDialog.Builder builder;
	
	public ShowDialogRunnable(ContentShowView view,AlertDialog.Builder builder){
		this.builder = builder;
	}
	
	@Override
	public final void run() {
		builder.create().show();
	}

}
