/*
 * Runnable posted to the view's handler when there is no cover info. It shows the
 * not-picked-picture string through the view's showMessage.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopEvaluationView;

final class EvaluationEmptyPicTask implements Runnable {
	private EvaluationPicPickListener owner;
	EvaluationEmptyPicTask(EvaluationPicPickListener owner) { this.owner = owner; }

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.view, 
			WeShopEvaluationView.getActivity(this.owner.view), 
			WeShopEvaluationView.getActivity(this.owner.view).getString(R.string.ws_not_pick_pic));
	}
}
