/*
 * Refresh hook that only updates the full list view's footer when asked to refresh.
 */
package unnamed;

import cn.zhui.client2410172.view.CListFullView;

public final class FullViewRefreshCallback implements EvaluationRefreshAction {
    private CListFullView view;

    public FullViewRefreshCallback(CListFullView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        CListFullView.updateFooter(this.view);
    }
}
