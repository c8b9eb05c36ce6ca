/*
 * Scroll listener that loads the next page when the last item of a CListGridView comes into view.
 * It appends rather than refreshes, and it starts at most one load while the loading flag is set.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2410172.view.CListGridView;

public final class ScrollLoadListener implements AbsListView.OnScrollListener{
    
    private CListGridView listView;
    
    public ScrollLoadListener(CListGridView listView){
    	this.listView=listView;
    }
	
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	//不足一屏
    	if(visibleItemCount>=totalItemCount)
    		;
    	else if(firstVisibleItem + visibleItemCount == totalItemCount){
	      	// Records the first visible position so repeated callbacks at the same spot do not
	      	// retrigger. For example, with 20 items, first 12 and 8 visible, the sum matches 20,
	      	// position 12 is stored, and later callbacks at 12 do nothing.
	      	if(firstVisibleItem != CListGridView.getLastPosition(this.listView)){
		      		CListGridView.setLastPosition(listView, firstVisibleItem);
		      		if(CListGridView.getPage(listView) < CListGridView.getPageCount(listView) && CListGridView.isLoading(listView)==false){
		      			CListGridView.setRefreshing(listView, false);
		      			// Loading is set before the thread starts, so scroll events arriving
		      			// meanwhile fail the isLoading check. The page is raised first, so page 2
		      			// of 3 requests page 3.
		      			CListGridView.setLoading(listView, true);
		      			CListGridView.increasePage(listView);
		      			CListGridView.getLoadingDialog(listView).show();
		      			new Thread(CListGridView.getLoadTask(listView)).start();
		      		}
	      	}
      	}
    }
    
    public final void onScrollStateChanged(AbsListView view, int scrollState){
   
    }
}
