/*
 * On each tap, hands the action fixed at construction to ActionDispatcher with the page's
 * activity; only the action supplied by the creator sets what a tap does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderDetailPage;

public final class OrderDetailRetryClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem action;
	
	public OrderDetailRetryClickListener (WeShopOrderDetailPage page, ActionItem action) {
		this.page = page;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.doAction(WeShopOrderDetailPage.getActivity(page), action, null);	
	}
}
