/*
 * Loads the action data for the view's ActionItem and stores it in the ActionView. On success it
 * then builds the layout; on a failed status or an exception it posts a result or error dialog to
 * the handler.
 */
package unnamed;

import cn.zhui.client2410172.view.ActionView;

public final class DataLoaderRunnable implements Runnable {
	final ActionView view;
	public DataLoaderRunnable(ActionView view){
		this.view = view;
	}
	@Override
	public final void run() {
		try {
			ActionView.setActionData( view, AppLog.loadActionData( ActionView.getActivity ( view ), ActionView.getActionItem(view).zid, ActionView.getActionItem(view).actionId, ActionView.getActionItem(view).sourceId, ActionView.getActionItem(view).actionParam, ActionView.getActionItem(view),false) );
			// The progress dialog is dismissed on every path: success, failed status or exception.
			ActionView.getProgressDialog( view ).dismiss ( );
			if(!ActionView.getActionData( view ).status.success) {
				final LoadResult result = ActionView.getActionData( view ).status;
				view.handler.post ( new ShowResultRunnable(this, result) );
			}
			else {
				ActionView.postBuildLayout(view);
				ActionView.setLoaded( view,true );
			}
		} catch (Exception e) {
			ActionView.getProgressDialog( view ).dismiss ( );
			view.handler.post ( new ErrorDialogRunnable(this, e) );
		}
	}
}
