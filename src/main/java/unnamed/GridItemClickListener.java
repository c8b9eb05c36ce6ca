package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListGridImgTxtView;

final class GridItemClickListener implements View.OnClickListener
{
	GridItemClickListener(GridImageAdapter parentAdapter,
			GridItem gridItem) {
		this.parentAdapter=parentAdapter;
		item=gridItem;
	}

	/**
	 * Page, category id and refreshing flag are set before the thread starts. Thread.start
	 * makes these writes visible to the load task.
	 */
	public void onClick(View v) {
		CListGridImgTxtView.setPage(parentAdapter.listView, 1);
		CListGridImgTxtView.getRequest(parentAdapter.listView).categoryId=item.id;
		CListGridImgTxtView.setRefreshing(parentAdapter.listView, true);

		CListGridImgTxtView.getProgressDialog(parentAdapter.listView).show();
		new Thread(CListGridImgTxtView.getLoader(parentAdapter.listView)).start();
		
	}
	
	private GridImageAdapter parentAdapter;
	private GridItem item;
}
