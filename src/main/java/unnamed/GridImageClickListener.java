/*
 * Handles a tap on a grid image: resets to page 1 of the item's category, marks the grid as
 * refreshing, shows its loading dialog and runs its load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListGridView;

final class GridImageClickListener implements View.OnClickListener {

	private GridImageAdapter2 adapter;

	private GridItem item;

	GridImageClickListener(GridImageAdapter2 adapterParem, GridItem itemParem) {
		adapter = adapterParem;
		item = itemParem;
	}

	public final void onClick(View v) {
		CListGridView.setPage(adapter.gridView, 1);
		CListGridView.getRequest(adapter.gridView).categoryId = item.id;
		CListGridView.setRefreshing(adapter.gridView, true);
		CListGridView.getLoadingDialog(adapter.gridView).show();
		(new Thread(CListGridView.getLoadTask(adapter.gridView))).start();
	}
}
