/*
 * Background job that fetches the current page of the full list view, stores the result on the
 * view and hands the outcome to the view's handler. An unsuccessful server result posts a message
 * row; a thrown exception clears the requesting flag and posts a retry-or-exit dialog.
 */
package unnamed;

import cn.zhui.client2410172.view.CListFullView;

public final class FullViewLoadTask implements Runnable {
    final CListFullView view;

    public FullViewLoadTask(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        // Set before the request so the flag covers the whole fetch.
        CListFullView.setRequesting(this.view, true);

        try {
            CListFullView.setResult(this.view,
                    AppLog.loadListInfo(CListFullView.getContext(this.view),CListFullView.getItem(this.view),"",CListFullView.getPage(this.view),0,CListFullView.isRefreshMode(this.view)) );
            // The failed flag is cleared only once a load has returned without throwing.
            CListFullView.setLoadFailed(this.view, false);
            if (!CListFullView.getResult(this.view).result.success) {
                LoadResult status = CListFullView.getResult(this.view).result;
                String message = CListFullView.getResult(this.view).result.message;
                CListFullView.getHandler(this.view).post(new FullViewLoadSuccessTask(this, status, message));
            } else {
                // A page that loaded is merged into the rows, on the main thread.
                CListFullView.showEmptyState(this.view);
            }
        } catch (Exception e) {
            CListFullView.setRequesting(this.view, false);
            // The dialog is posted rather than shown here because this runs on a background
            // thread.
            CListFullView.getHandler(this.view).post(new FullViewErrorDialog(this, e));
        }
    }
}
