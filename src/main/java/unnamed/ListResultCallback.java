/*
 * On refresh, passes the list view's currently loaded data to its activity's applyData.
 */
package unnamed;

import cn.zhui.client2410172.view.CListView;

public final class ListResultCallback implements EvaluationRefreshAction {
	private CListView listView;

	public ListResultCallback(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void refresh() {
		CListView.getActivity(this.listView).applyData(CListView.getData(this.listView));
	}
}
