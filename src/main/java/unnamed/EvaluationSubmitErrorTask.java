/*
 * Posted to the view's handler when the submit thread throws; shows the exception's message
 * through the evaluation view's showMessage.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopEvaluationView;

final class EvaluationSubmitErrorTask implements Runnable {
	private EvaluationSubmitTask task;
	private Exception exception;

	EvaluationSubmitErrorTask(EvaluationSubmitTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.owner.view, WeShopEvaluationView.getActivity(this.task.owner.view), this.exception.getMessage());
	}
}
