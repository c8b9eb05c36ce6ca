/*
 * Shows the message of a send-code result in the login view, and is posted to the view's handler
 * so it runs on the UI thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable 
{
	private SendPhoneCodeRunnable task;
	private LoadResult result;
	
	SendCodeResultRunnable(SendPhoneCodeRunnable task,LoadResult result)
	{
		this.task=task;
		this.result=result;
	}
	
	@Override
	public final void run() 
	{
		WeShopLoginView.showMessage(task.clickListener.view, WeShopLoginView.getActivity(task.clickListener.view), result.message);
	}
}
