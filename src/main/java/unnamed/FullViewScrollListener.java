/*
 * Endless-scroll trigger for the full list view: when the last row comes into view and more pages
 * exist, it switches that row's footer to a spinner and starts the next page load on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.CListFullView;

public final class FullViewScrollListener implements AbsListView.OnScrollListener {
    private CListFullView view;

    public FullViewScrollListener(CListFullView view) {
        this.view = view;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public final void onScroll(AbsListView loListView, int lnFirstVisibleItem, int lnVisibleItemCount, int lnTotalItemCount) {
        // Load the next page once the last row scrolls into view
        if (lnVisibleItemCount < lnTotalItemCount && lnFirstVisibleItem + lnVisibleItemCount == lnTotalItemCount && lnFirstVisibleItem != CListFullView.getLastTriggerPosition(this.view)) {
            // Recording the first visible position stops repeated onScroll calls at the same spot
            // from starting duplicate loads; e.g. 20 rows with 8 visible fires once when the first
            // visible row is 12.
            CListFullView.setLastTriggerPosition(this.view, lnFirstVisibleItem);
            // No load starts on the last page or once the view reports the list has ended.
            if (CListFullView.getPage(this.view) < CListFullView.getMaxPage(this.view) && !CListFullView.isEnded(this.view)) {
                // The last visible child is the list's final row, expected to hold the footer
                // text, progress and retry views.
                View loLoadingComponent = loListView.getChildAt(lnVisibleItemCount - 1);
                CListFullView.setLoadingMore(this.view, false);
                loLoadingComponent.findViewById(R.id.footer_text).setVisibility(View.GONE);
                loLoadingComponent.findViewById(R.id.footer_progress).setVisibility(View.VISIBLE);
                loLoadingComponent.findViewById(R.id.footer_retry).setVisibility(View.GONE);
                CListFullView.showFooterLoading(this.view);
                (new Thread(CListFullView.newLoadTask(this.view))).start();
            }

        }
    }
}
