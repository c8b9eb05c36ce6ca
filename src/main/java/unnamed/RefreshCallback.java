/*
 * Callback that reapplies the grid view's current page result to its activity through applyData,
 * the same call that ends DataRefreshTask.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridView;

public final class RefreshCallback implements EvaluationRefreshAction{
	public RefreshCallback(CListGridView gridView) {
		this.gridView=gridView;
	}
							
	@Override
	public final void refresh(){
		//加载完毕
		CListGridView.getActivity(gridView).applyData(CListGridView.getPageResult(gridView));
	}
	
	private CListGridView gridView;
}
