/*
 * On tap, shows the cart's progress dialog. With no receiver, it opens BaseActivity under action
 * type 211 with IsModify false and IsFirst true; otherwise it loads the default receiver on a
 * background thread through LoadReceiverRunnable. Both paths use request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.view.WeShopOrderCartView;

public final class SelectAddressClickListener implements View.OnClickListener 
{
	final WeShopOrderCartView view;
	
	public SelectAddressClickListener(WeShopOrderCartView view)
	{
		this.view=view;
	}
	
	@Override
	public final void onClick(View v) 
	{
		WeShopOrderCartView.getProgressDialog(view).show();
		
		if(!WeShopOrderCartView.getCartInfo(view).hasReceiver)
		{
			Intent intent=new Intent(WeShopOrderCartView.getActivity(view),BaseActivity.class);
			intent.putExtra("IsModify",false);
			intent.putExtra("IsFirst", true);
			ActionItem action=new ActionItem();
			action.type=211;
			intent.putExtra("ActionItem",action);
			WeShopOrderCartView.getActivity(view).startActivityForResult(intent,60234);
			// This branch dismisses the dialog at once; the other leaves dismissal to
			// LoadReceiverRunnable.
			WeShopOrderCartView.getProgressDialog(view).dismiss();
		}
		else
		{
			final Runnable hTask=new LoadReceiverRunnable(this);
			new Thread(hTask).start();
		}
	}
}
