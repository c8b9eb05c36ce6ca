/*
 * Runs on the view's handler after a successful submit. It toasts success, sets result code 60235
 * and finishes the activity. WeShopMessageHistoryFinisher sets the same result code.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

final class EvaluationSubmitSuccessTask implements Runnable {
	private EvaluationSubmitTask task;

	EvaluationSubmitSuccessTask(EvaluationSubmitTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.task.owner.view), R.string.ws_sent_success, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.task.owner.view).setResult(60235);
		WeShopEvaluationView.getActivity(this.task.owner.view).finish();
	}
}
