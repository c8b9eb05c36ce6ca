/*
 * Close button of the load-error alert. It finishes the detail page's activity, which it reaches
 * through the alert task's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.WeiboDetailPageView;

final class ErrorDialogCancelListener2 implements
		android.content.DialogInterface.OnClickListener {
	private DetailErrorDialogTask task;

	ErrorDialogCancelListener2(DetailErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WeiboDetailPageView.getActivity(task.loader.view).finish();
	}
}
