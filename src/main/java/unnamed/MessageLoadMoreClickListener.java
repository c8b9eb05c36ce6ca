/*
 * Handles a tap on the load-more footer. It shows the footer's loading indicator, advances the
 * list view to the next page and runs the list view's loader on a new thread to fetch that page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopMessageLastListView;

final class MessageLoadMoreClickListener implements View.OnClickListener {
    private MessageLastAdapter adapter;
    
    MessageLoadMoreClickListener(MessageLastAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        v.findViewById(R.id.loadMoreLoading).setVisibility(View.VISIBLE);
        WeShopMessageLastListView.nextPage(adapter.listView);
        Thread loader = new Thread(WeShopMessageLastListView.getLoader(adapter.listView));
        loader.start();
    }
}
