/*
 * Handles a choice in the load-result dialog's list of actions, retry and finish.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.ActionView;

public final class ListItemClickListener implements DialogInterface.OnClickListener {
	private ActionView view;
	private LoadResult result;
	private CharSequence[] items;
	public ListItemClickListener (ActionView view, LoadResult result, CharSequence[] items){
		this.view = view;
		this.result = result;
		this.items = items;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below actions.size() run actions, the next index retries unless noRetry is set,
		// and the last finishes; e.g. 2 actions with retry and 4 items: 0 and 1 act, 2 retries, 3
		// finishes.
		if(which < result.actions.size()) {
			ActionDispatcher.doAction( ActionView.getActivity ( view ), result.actions.get(which), null);
		}
		else if(which == result.actions.size() && !result.noRetry) {
			ActionView.getProgressDialog( view ).show();
			new Thread( ActionView.getLoadRunnable( view )).start();
		}
		else if(which == items.length-1) {
			ActionView.getActivity ( view ).finish();
		}
	}
}
