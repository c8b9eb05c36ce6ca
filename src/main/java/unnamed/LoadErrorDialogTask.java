/*
 * Runnable posted by DataLoadTask after a load throws. It shows an alert with the exception's
 * message, a retry button and a close button. Exceptions while building or showing the alert are
 * swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.CListGridView;

final class LoadErrorDialogTask implements Runnable{
	LoadErrorDialogTask(DataLoadTask parent,Exception exception) {
		this.parentTask=parent;
		this.exception=exception;
	}
	
	private Exception exception;
	/**
	 * Package-visible because both button listeners reach the grid view through
	 * parentTask.gridView.
	 */
	final DataLoadTask parentTask;
	
	public void run() {
		try {
    		new AlertDialog.Builder(
    			CListGridView.getActivity(this.parentTask.gridView))
    			.setIcon(R.drawable.alert_dialog_icon)
    			.setTitle(R.string.prompt)
	    		.setMessage(exception.getMessage())
	    		.setPositiveButton(R.string.retry,new ErrorRetryClickListener(this))
	    		.setNegativeButton(R.string.dialog_close,new ErrorExitClickListener(this))
        		.show();
    	} catch(Exception e) { }
	}
}
