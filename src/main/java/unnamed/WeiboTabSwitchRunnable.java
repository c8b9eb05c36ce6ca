/*
 * Performs the switch to page mode 2 on the UI thread. It highlights the first tab, dims the
 * second, shows the second adapter in the list and records mode 2. The second adapter is built
 * from the binder's data on the first switch, with a trailing more item and the page info when a
 * next page exists. Later switches reuse that adapter.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboTabSwitchRunnable implements Runnable {

    private WeiboTabClickListener listener;

    WeiboTabSwitchRunnable(WeiboTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WeiboDetailPageView.getFirstTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.weibo_tab_text_color));
        WeiboDetailPageView.getSecondTab(listener.binder.view).setTextColor(listener.binder.view.getResources().getColor(R.color.weibo_tab_text_inactive_color));
        if (WeiboDetailPageView.getSecondAdapter(listener.binder.view) == null) {
            // With no second-page data, the adapter stays null and the list keeps its previous
            // adapter, but the mode still becomes 2.
            if (listener.binder.data.secondPage != null && listener.binder.data.secondPage.items.size() > 0) {
                WeiboDetailPageView.setSecondAdapter(listener.binder.view, new WeiboAdapter(listener.binder.view, listener.binder.activity, listener.binder.data.secondPage.items));
                if (listener.binder.data.secondPage.nextPage != null) {
                    WeiboDetailPageView.getSecondAdapter(listener.binder.view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(listener.binder.view).getString(R.string.weibo_more)));
                    WeiboDetailPageView.setPageInfo(listener.binder.view, listener.binder.data.secondPage.nextPage);
                }
                WeiboDetailPageView.getListView(listener.binder.view).setAdapter(WeiboDetailPageView.getSecondAdapter(listener.binder.view));
            }
        } else {
            WeiboDetailPageView.getListView(listener.binder.view).setAdapter(WeiboDetailPageView.getSecondAdapter(listener.binder.view));
        }
        // The dialog shown by the click listener is closed before the mode is recorded.
        WeiboDetailPageView.getProgressDialog(listener.binder.view).dismiss();
        WeiboDetailPageView.setPageMode(listener.binder.view, (byte)2);
    }

}
