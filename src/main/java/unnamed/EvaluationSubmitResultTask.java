/*
 * Posted when the server answers with a failed status; shows the status message from the
 * LoadResult through the view's showMessage.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopEvaluationView;

final class EvaluationSubmitResultTask implements Runnable {
	private EvaluationSubmitTask task;
	private LoadResult result;

	EvaluationSubmitResultTask(EvaluationSubmitTask task, LoadResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.owner.view, WeShopEvaluationView.getActivity(this.task.owner.view), this.result.message);
	}
}
