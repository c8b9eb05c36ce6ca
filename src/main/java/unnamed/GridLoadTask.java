/*
 * Loads one page of list data for the grid view on a worker thread. It marks the view busy and
 * calls loadListInfo with the request's item and parameters, the page, the page size and the
 * refresh flag. It then stores the result on the view. Failures reach the main thread through the
 * view's handler.
 */
package unnamed;

import cn.zhui.client2410172.view.CListGridImgTxtView;

/**
 * 加载请求任务
 * 
 */
public final class GridLoadTask implements Runnable {

	final CListGridImgTxtView gridView;

	public GridLoadTask(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void run() {
		// Busy is set before the request, so the scroll listener starts no second load in the
		// meantime.
		CListGridImgTxtView.setBusy(gridView, true);
		try {
			CListGridImgTxtView.setResult(gridView,
					AppLog.loadListInfo(CListGridImgTxtView.getActivity(gridView),
							CListGridImgTxtView.getRequest(gridView).item, CListGridImgTxtView.getRequest(gridView).params(), CListGridImgTxtView.getPage(gridView),
							CListGridImgTxtView.getPageSize(gridView), CListGridImgTxtView.isRefreshing(gridView)));
			// hasMore is cleared after every load that returns, whatever its result.
			CListGridImgTxtView.setHasMore(gridView, false);

			// When result.success is false, the result and its message reach the main thread
			// through the handler. Otherwise handleSuccess runs on this thread.
			if (!CListGridImgTxtView.getResult(gridView).result.success) {
				CListGridImgTxtView.setBusy(gridView, false);
				LoadResult result = CListGridImgTxtView.getResult(gridView).result;
				String str = CListGridImgTxtView.getResult(gridView).result.message;
				CListGridImgTxtView.getHandler(gridView).post(new GridPostTask(this, result, str));
			} else {
				CListGridImgTxtView.handleSuccess(gridView);
			}

		} catch (Exception exception) {
			// A thrown exception dismisses the progress dialog and clears busy before the error
			// alert is posted.
			CListGridImgTxtView.getProgressDialog(gridView).dismiss();
			CListGridImgTxtView.setBusy(gridView, false);
			CListGridImgTxtView.getHandler(gridView).post(new GridErrorDialogTask(this, exception));
		}
	}
}
