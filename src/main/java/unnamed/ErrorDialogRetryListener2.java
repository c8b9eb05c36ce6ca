/*
 * Retry button of the load-error alert. It starts the view's refresh runnable on a new thread and
 * shows the view's progress dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class ErrorDialogRetryListener2 implements
		android.content.DialogInterface.OnClickListener {
	private DetailErrorDialogTask task;

	ErrorDialogRetryListener2(DetailErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(WeiboDetailPageView.getRefreshRunnable(task.loader.view)).start();
		WeiboDetailPageView.getProgressDialog(task.loader.view).show();
	}
}
