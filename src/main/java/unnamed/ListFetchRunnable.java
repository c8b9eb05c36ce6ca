package unnamed;

import cn.zhui.client2410172.view.CListView;

/**
 * Fetches the current page, meant to run off the UI thread. Failures go to the handler, and
 * success goes to postUpdate.
 */
public final class ListFetchRunnable implements Runnable {
	final CListView listView;

    public ListFetchRunnable(CListView listView) {
        this.listView = listView;
    }

	@Override
	public final void run() {
		// Set before the request so ListScrollListener will not start a second fetch.
		CListView.setLoading(this.listView, true);
	    try {
			CListView.setFirstLoad(this.listView, false);
			// fetch the current page, 50 rows per page
			CListView.setData(this.listView,AppLog.loadListInfo(CListView.getActivity(this.listView), CListView.getItem(this.listView), "", CListView.getPage(this.listView), 50, CListView.isReload(this.listView)));
			if (!(CListView.getData(this.listView).result.success)) {
				LoadResult result = (CListView.getData(this.listView).result);
				String text = (CListView.getData(this.listView).result.message);
				// A failed result is shown as a single message row in the list, and ends the load.
				CListView.setLoading(this.listView, false);
				CListView.getHandler(this.listView).post(new ListAdapterSetter(this,result,text));
			}
			else {
				CListView.postUpdate(this.listView);
			}
		}
		catch (Exception e) {
			// Cleared here because ListUpdateRunnable will not run after an exception.
			CListView.setLoading(this.listView, false);
			CListView.getHandler(this.listView).post(new ListErrorDialogRunnable(this,e));
		}
		
		

	}

  }
