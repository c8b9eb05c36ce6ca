/*
 * Posted to the view's handler when an upload throws, it marks that picture's entry as failed with
 * zero progress and redraws the list on the UI thread.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopEvaluationView;

final class PhotoUploadFailRunnable implements Runnable 
{
	private PhotoUploadTask task;
	PhotoUploadFailRunnable(PhotoUploadTask task)
	{
		this.task=task;
	}
	
	@Override
	public final void run() 
	{
		WeShopEvaluationView.getPicAdapter(task.view).getEntry(task.index).progress=0;
		WeShopEvaluationView.getPicAdapter(task.view).getEntry(task.index).failed=1;
		WeShopEvaluationView.getPicAdapter(task.view).notifyDataSetChanged();
	}
}
