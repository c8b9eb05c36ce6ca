/*
 * Merges a loaded page into a CListGridView's lists and adapters. A refresh first clears both
 * lists so the new page replaces the old one. Feed items take priority: grid items are used only
 * when the page has no feed items. Pages after the first reuse the current adapter, while page 1
 * installs a new one. It then clears loading, hands the result to the activity and dismisses the
 * loading dialog.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridView;

public final class DataRefreshTask implements Runnable {

	public DataRefreshTask(CListGridView gridView) {
		this.gridView=gridView;
	}
	public final void run() {
		
		if(CListGridView.isRefreshing(gridView)==true)
		{
			CListGridView.getFeedItems(gridView).clear();
			CListGridView.getGridItems(gridView).clear();
		}
		// Chooses by list contents after any clearing. For example, a refresh that clears 10 items
		// leaves both lists empty, so renderActions runs, while an append onto 10 items calls
		// setActions.
		if(CListGridView.getFeedItems(gridView).size() > 0|| CListGridView.getGridItems(gridView).size() > 0){
			CListGridView.setActions(gridView, CListGridView.getPageResult(gridView).actions);
		}else{
			gridView.renderActions(CListGridView.getPageResult(gridView).actions);
		}
		if(CListGridView.getPageResult(gridView).feedItems.size()>0) {
			for(FeedItem item:CListGridView.getPageResult(gridView).feedItems)
				CListGridView.getFeedItems(gridView).add(item);
			
			if(CListGridView.getPage(gridView)>1) {
				try {
					// The adapter is cast to the expected type; any exception from the cast or
					// update is caught and ignored.
					PhotoGridAdapter adapter =(PhotoGridAdapter)CListGridView.getGridView(gridView).getAdapter();
					adapter.items=CListGridView.getFeedItems(gridView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) { }
			} else {
				CListGridView.getGridView(gridView).setAdapter(new PhotoGridAdapter(gridView,CListGridView.getActivity(gridView)));
			}
		}
		else if(CListGridView.getPageResult(gridView).gridItems.size()>0) {
			for(GridItem item:CListGridView.getPageResult(gridView).gridItems)
				CListGridView.getGridItems(gridView).add(item);
			
			if(CListGridView.getPage(gridView)>1) {
				try {
					GridImageAdapter2 adapter=(GridImageAdapter2)CListGridView.getGridView(gridView).getAdapter();
					adapter.items=CListGridView.getGridItems(gridView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) { }
			} else {
				CListGridView.getGridView(gridView).setAdapter(new GridImageAdapter2(gridView,CListGridView.getActivity(gridView)));
			}
		}
		
		CListGridView.setLoading(gridView, false);
		CListGridView.getActivity(gridView).applyData(CListGridView.getPageResult(gridView));
		CListGridView.getLoadingDialog(gridView).dismiss();
	}
	
	private CListGridView gridView;
}
