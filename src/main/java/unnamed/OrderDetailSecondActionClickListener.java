/*
 * On a tap, dispatches the second entry of the page data's action list, read at that moment, so
 * the list must hold at least two entries then.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderDetailPage;

public final class OrderDetailSecondActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	
	public OrderDetailSecondActionClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.doAction(
			WeShopOrderDetailPage.getActivity(page),
			WeShopOrderDetailPage.getData(page).actions.get(1), null);
	}
}
