/*
 * On tap, hands the cart info's action to ActionDispatcher in the context of the cart view's
 * activity, with no extra argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class OrderCartClickListener implements View.OnClickListener  
{
	private WeShopOrderCartView view;

	public OrderCartClickListener(WeShopOrderCartView view)
	{
		this.view=view;
	}

	@Override
	public final void onClick(View v) 
	{
		ActionDispatcher.doActionInContext(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartInfo(view).action, null);
	}
}
