package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2410172.view.CListGridView;

final class LoadErrorDialogTask implements Runnable{
	LoadErrorDialogTask(DataLoadTask parent,Exception exception) {
		this.parentTask=parent;
		this.exception=exception;
	}
	
	private Exception exception;
	final DataLoadTask parentTask;
	
	/**
	 * Shows the exception message with retry and exit buttons. A failure to show the dialog is
	 * ignored.
	 */
	public void run() {
		try {
    		new AlertDialog.Builder(
    			CListGridView.getActivity(this.parentTask.gridView))
    			.setIcon(2130837643)
    			.setTitle(2131165220)
	    		.setMessage(exception.getMessage())
	    		.setPositiveButton(2131165219,new ErrorRetryClickListener(this))
	    		.setNegativeButton(2131165221,new ErrorExitClickListener(this))
        		.show();
    	} catch(Exception e) { }
	}
}
