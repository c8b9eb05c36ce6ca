/*
 * Finish hook that sets result code 60235 on the history activity, the same code a successful
 * evaluation submit returns.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopMessageHistroyListView;

public final class WeShopMessageHistoryFinisher implements FinishListener {
	private WeShopMessageHistroyListView view;
	public WeShopMessageHistoryFinisher(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		WeShopMessageHistroyListView.getActivity(view).setResult(60235);
	}
}
