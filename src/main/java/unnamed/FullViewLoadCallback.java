/*
 * Load-finished callback that asks the full list view to refresh its list when a load reports
 * completion.
 */
package unnamed;

import cn.zhui.client2410172.view.CListFullView;

public final class FullViewLoadCallback implements LoadFinishCallback {
    private CListFullView view;

    public FullViewLoadCallback(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void onLoadFinished() {
        CListFullView.refreshList(this.view);
    }
}
