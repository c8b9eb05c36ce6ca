/*
 * Runnable that loads one page for a CListGridView on a worker thread. It marks the view as
 * loading and fetches through AppLog.loadListInfo with the request item, params, current page and
 * refreshing flag. It stores the page result and clears the requesting flag. A failed result is
 * posted to the handler as a LoadSuccessPoster carrying the result and its message. An exception
 * dismisses the loading dialog and posts a LoadErrorDialogTask.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridView;

public final class DataLoadTask implements Runnable{

	public DataLoadTask(CListGridView gridView) {
		this.gridView=gridView;
	}
	
	final CListGridView gridView;

	public final void run() {
		CListGridView.setLoading(gridView, true);
		
		try{
			CListGridView.setPageResult(gridView,AppLog.loadListInfo(CListGridView.getActivity(gridView),CListGridView.getRequest(gridView).item,CListGridView.getRequest(gridView).params(),
					CListGridView.getPage(gridView),0,CListGridView.isRefreshing(gridView)));
			CListGridView.setRequesting(gridView, false);
	    	
	    	// A failed result is handled on the handler's thread. A success calls showResult,
	    	// which posts the update, directly from this thread.
	    	if(CListGridView.getPageResult(gridView).result.success==false)
	    	{
	    		CListGridView.setLoading(gridView, false);
		    	// The result's message is what LoadSuccessPoster receives as its url argument.
		    	LoadResult loadResult =CListGridView.getPageResult(gridView).result;
		    	String url=CListGridView.getPageResult(gridView).result.message;
		    	
				CListGridView.getHandler(gridView).post(new LoadSuccessPoster(this,loadResult,url));
	    	}
	    	else CListGridView.showResult(gridView);
	    	
		} catch(Exception e) {
			CListGridView.getLoadingDialog(gridView).dismiss();
			
	    	// Loading is cleared before the dialog is posted, so a retry from that dialog is not
	    	// blocked by the flag.
	    	CListGridView.setLoading(gridView, false);
	    	CListGridView.getHandler(gridView).post(new LoadErrorDialogTask(this,e));
		}
		
	}
}
