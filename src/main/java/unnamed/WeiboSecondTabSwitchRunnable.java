/*
 * Performs the switch to page mode 1 on the UI thread. It highlights the second tab, dims the
 * first, shows the first adapter in the list and records mode 1. The first adapter is built from
 * the binder's data on the first switch, with a trailing more item and the page info when a next
 * page exists. Later switches reuse that adapter.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboSecondTabSwitchRunnable implements Runnable {

    private WeiboSecondTabClickListener listener;

    WeiboSecondTabSwitchRunnable(WeiboSecondTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WeiboDetailPageView.getSecondTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.weibo_tab_text_color));
        WeiboDetailPageView.getFirstTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.weibo_tab_text_inactive_color));
        if (WeiboDetailPageView.getFirstAdapter(listener.binder.view) == null) {
            // With no first-page data, the adapter stays null and the list keeps its previous
            // adapter, but the mode still becomes 1.
            if (listener.binder.data.firstPage != null && listener.binder.data.firstPage.items.size() > 0) {
                WeiboDetailPageView.setFirstAdapter(listener.binder.view, new WeiboAdapter(listener.binder.view, listener.binder.activity, listener.binder.data.firstPage.items));
                if (listener.binder.data.firstPage.nextPage != null) {
                    WeiboDetailPageView.getFirstAdapter(listener.binder.view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(listener.binder.view).getString(R.string.weibo_more)));
                    WeiboDetailPageView.setPageInfo(listener.binder.view, listener.binder.data.firstPage.nextPage);
                }
                WeiboDetailPageView.getListView(listener.binder.view).setAdapter(WeiboDetailPageView.getFirstAdapter(listener.binder.view));
            }
        } else {
            WeiboDetailPageView.getListView(listener.binder.view).setAdapter(WeiboDetailPageView.getFirstAdapter(listener.binder.view));
        }
        // The dialog shown by the click listener is closed before the mode is recorded.
        WeiboDetailPageView.getProgressDialog(listener.binder.view).dismiss();
        WeiboDetailPageView.setPageMode(listener.binder.view, (byte)1);
    }

}
