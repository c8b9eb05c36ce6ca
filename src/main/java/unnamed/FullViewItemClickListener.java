package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2410172.view.CListFullView;

/**
 * Handles a choice from a list whose leading entries are the result's action items.
 */
public final class FullViewItemClickListener implements DialogInterface.OnClickListener {
	private LoadResult result;
	private CharSequence[] items;
	private CListFullView view;

	public FullViewItemClickListener(CListFullView view, LoadResult result, CharSequence[] sequences) {
		this.view = view;
		this.result = result;
		this.items = sequences;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count run that action; e.g. with 3 actions, index 3 reloads
		// unless the server said not to retry.
		if (which < this.result.actions.size()) {
			ActionDispatcher.doActionInContext(CListFullView.getContext(this.view), this.result.actions.get(which), null);
		} else if (which == this.result.actions.size() && !this.result.noRetry) {
			// The entry right after the actions retries loading
			(new Thread(CListFullView.newLoadTask(this.view))).start();
		} else {
			CharSequence[] items = this.items;
		}

	}
}
