/*
 * Runs on the UI thread after WeiboPageLoadRunnable has fetched another page, and appends that
 * page's items to the active tab's adapter. Page mode 1 extends the first adapter and mode 2 the
 * second. Each mode replaces the trailing more item, re-adds it when a further page exists,
 * advances that tab's page counter and resizes the list. The progress dialog is dismissed after
 * either branch, even when the page was empty or the update threw.
 */
package unnamed;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeiboDetailPageView;

final class WeiboListUpdateRunnable implements Runnable {

    private WeiboPageLoadRunnable page;

    WeiboListUpdateRunnable(WeiboPageLoadRunnable page) {
        this.page = page;
    }

    @Override
    public final void run() {
        switch (WeiboDetailPageView.getPageMode(page.view)) {
        case 1:
            // Both modes read their items from data.firstPage of the fetched result. An empty page
            // leaves the list and the page counter unchanged.
            if (WeiboDetailPageView.getPageResult(page.view).data.firstPage.items.size() > 0) {
                try {
                    // drop the trailing "more" item before appending the new page
                    WeiboDetailPageView.getFirstAdapter(page.view).items.remove(WeiboDetailPageView.getFirstAdapter(page.view).getCount() - 1);
                    for (WeiboItem item : WeiboDetailPageView.getPageResult(page.view).data.firstPage.items) {
                        WeiboDetailPageView.getFirstAdapter(page.view).items.add(item);
                    }
                    // For example, if the fetched result is page 2 and a next page exists, the
                    // first tab's page becomes 3. WeiboPageLoadRunnable sends that number on the
                    // next load.
                    if (WeiboDetailPageView.getPageResult(page.view).data.firstPage.nextPage != null) {
                        WeiboDetailPageView.getFirstAdapter(page.view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(page.view).getString(R.string.weibo_more)));
                        WeiboDetailPageView.setFirstPage(page.view, WeiboDetailPageView.getPageResult(page.view).page.number + 1);
                    }
                    WeiboDetailPageView.getFirstAdapter(page.view).notifyDataSetChanged();
                    // The height is recomputed after the item count changes.
                    page.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(page.view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        case 2:
            if (WeiboDetailPageView.getPageResult(page.view).data.firstPage.items.size() > 0) {
                try {
                    // These are the same steps for the second tab's adapter, page counter and
                    // list.
                    WeiboDetailPageView.getSecondAdapter(page.view).items.remove(WeiboDetailPageView.getSecondAdapter(page.view).getCount() - 1);
                    for (WeiboItem item : WeiboDetailPageView.getPageResult(page.view).data.firstPage.items) {
                        WeiboDetailPageView.getSecondAdapter(page.view).items.add(item);
                    }
                    if (WeiboDetailPageView.getPageResult(page.view).data.firstPage.nextPage != null) {
                        WeiboDetailPageView.getSecondAdapter(page.view).items.add(new WeiboLoadingItem(WeiboDetailPageView.getActivity(page.view).getString(R.string.weibo_more)));
                        WeiboDetailPageView.setSecondPage(page.view, WeiboDetailPageView.getPageResult(page.view).page.number + 1);
                    }
                    WeiboDetailPageView.getSecondAdapter(page.view).notifyDataSetChanged();
                    page.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(page.view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        WeiboDetailPageView.getProgressDialog(page.view).dismiss();
    }

}
