/*
 * Handles a choice among options built from a load result. Indexes below the action count run that
 * action in the stored context, and the index just after them restarts the fetch unless noRetry is
 * set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListView;

public final class ListItemClickListener3 implements DialogInterface.OnClickListener{
	private CListView listView;
	private LoadResult result;
	private Context context;
	private CharSequence[] sequences;
	public ListItemClickListener3(CListView listView,LoadResult result,
			Context context,CharSequence[] sequences){
		this.listView = listView;
		this.result = result;
		this.context = context;
		this.sequences = sequences;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// entries past the actions: the first one retries the load
		if (which < this.result.actions.size() ) {
			ActionDispatcher.doActionInContext(context, this.result.actions
			.get(which), null);
		}
		else if (which == this.result.actions.size() && !result.noRetry) {
			// Example: with 3 actions, which 0 to 2 dispatch an action and which 3 starts the
			// fetch task on a new thread.
			new Thread(CListView.getFetchTask(listView)).start();
		} else {
			CharSequence[] sequences = this.sequences;
		}
	}
}
