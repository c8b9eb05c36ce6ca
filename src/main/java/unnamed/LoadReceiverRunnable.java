/*
 * Runs off the UI thread after the address button is tapped when the cart already has a receiver:
 * it loads the default receiver, then opens BaseActivity with it under action type 210 for a
 * result with request code 60234, the code ReceiverResultListener checks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopOrderCartView;

final class LoadReceiverRunnable implements Runnable 
{
	private SelectAddressClickListener clickListener;
	
	LoadReceiverRunnable(SelectAddressClickListener clickListener)
	{
		this.clickListener=clickListener;
	}
	
	@Override
	public final void run() 
	{
		try
		{
			ReceiverInfo receiver=AppLog.getDefaultReceiver((Context)WeShopOrderCartView.getActivity(clickListener.view));
			Intent intent=new Intent(WeShopOrderCartView.getActivity(clickListener.view),BaseActivity.class);
			ActionItem action=new ActionItem();
			action.type=210;
			intent.putExtra("ReceiverInfo",receiver);
			intent.putExtra("ActionItem",action);
			WeShopOrderCartView.getActivity(clickListener.view).startActivityForResult(intent,60234);
			WeShopOrderCartView.getProgressDialog(clickListener.view).dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The progress dialog is dismissed on both paths, so a failed load does not leave the
			// spinner up.
			WeShopOrderCartView.getProgressDialog(clickListener.view).dismiss();
		}
	}
}
