/*
 * When loading finishes, rebinds the list view to an activity, passing in the activity the view
 * itself already reports.
 */
package unnamed;

import cn.zhui.client2410172.view.CListView;

public final class ListActivityCallback implements LoadFinishCallback {
	private CListView listView;

	public ListActivityCallback(CListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onLoadFinished() {
		CListView.bindActivity(this.listView, CListView.getActivity(this.listView));
	}

}
