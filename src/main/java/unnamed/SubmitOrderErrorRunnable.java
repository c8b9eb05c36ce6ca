/*
 * Shows the status message of a failed order submit in the cart view; SubmitOrderRunnable posts it
 * to the view's handler so it runs on the UI thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderCartView;

final class SubmitOrderErrorRunnable implements Runnable
{
	private SubmitOrderRunnable task;
	private OrderSubmitResult result;
	
	SubmitOrderErrorRunnable(SubmitOrderRunnable task,OrderSubmitResult result)
	{
		this.task=task;
		this.result=result;
	}
	
	@Override
	public final void run() 
	{
		WeShopOrderCartView.showMessage(task.submitTask.listener.view, WeShopOrderCartView.getActivity(task.submitTask.listener.view), result.status.message);	
	}
}
