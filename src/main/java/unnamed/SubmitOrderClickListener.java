/*
 * On tap, submits the order only when the cart has a receiver: it shows the progress dialog and
 * posts an OrderSubmitTask to the view's handler. Otherwise it shows a fixed message.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener 
{
	final WeShopOrderCartView view;
	
	public SubmitOrderClickListener(WeShopOrderCartView view)
	{
		this.view=view;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if(WeShopOrderCartView.getCartInfo(view).receiver!=null)
		{
			WeShopOrderCartView.getProgressDialog(view).show();
			OrderSubmitTask submitTask=new OrderSubmitTask(this);
			WeShopOrderCartView.getHandler(view).post(submitTask);
		}
		else
		{
			WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), "请填写收货地址！");
		}
	}
}
