/*
 * Passes the grid view's stored load result to its activity's applyData whenever refresh is
 * called.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 将加载结果交给Activity处理的回调
 * 
 */
public final class GridLoadCallback implements EvaluationRefreshAction {

	private CListGridImgTxtView gridView;

	public GridLoadCallback(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void refresh() {
		CListGridImgTxtView.getActivity(gridView).applyData(CListGridImgTxtView.getResult(gridView));
	}

}
