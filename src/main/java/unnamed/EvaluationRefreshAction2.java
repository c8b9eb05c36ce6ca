/*
 * Refresh hook that reloads the evaluation view by passing the view's own refresh data back into
 * its static refresh method.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopEvaluationView;

public final class EvaluationRefreshAction2 implements EvaluationRefreshAction {
	private WeShopEvaluationView view;
	public EvaluationRefreshAction2(WeShopEvaluationView view) { this.view= view; }

	@Override
	public final void refresh() {
		WeShopEvaluationView.refresh(this.view, WeShopEvaluationView.getRefreshData(this.view));
	}
}
