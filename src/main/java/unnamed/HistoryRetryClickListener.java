/*
 * Footer tap handler. It shows the loading indicator, advances the page and starts the view's
 * loader on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

final class HistoryRetryClickListener implements
		View.OnClickListener {
	private HistoryMessageAdapter adapter;

	HistoryRetryClickListener(HistoryMessageAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public final void onClick(View v) {
		v.findViewById(R.id.mlf_loading).setVisibility(View.VISIBLE);
		// The page must advance before the loader starts, because the loader reads the page index.
		WeShopMessageHistroyListView.nextPage(adapter.view);
		new Thread(WeShopMessageHistroyListView.getLoader(adapter.view)).start();
	}
}
