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
	 * Status, pending item id and running flag are set before the thread starts. Thread.start
	 * makes these writes visible to the load task.
	 */
	public void onClick(View v) {
		CListGridImgTxtView.setStatus(parentAdapter.listView, 1);
		CListGridImgTxtView.getPendingTask(parentAdapter.listView).itemId=item.itemId;
		CListGridImgTxtView.setRunning(parentAdapter.listView, true);

		CListGridImgTxtView.getDialog(parentAdapter.listView).show();
		new Thread(CListGridImgTxtView.getLoadTask(parentAdapter.listView)).start();
		
	}
	
	private GridImageAdapter parentAdapter;
	private GridItem item;
}
