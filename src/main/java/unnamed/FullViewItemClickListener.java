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
		// only when hasMore is false.
		if (which < this.result.actionItems.size()) {
			ActionDispatcher.doActionInContext(CListFullView.getContext(this.view), (ActionItem) this.result.actionItems.get(which), null);
		} else if (which == this.result.actionItems.size() && !this.result.hasMore) {
			// The entry right after the actions retries loading
			(new Thread(CListFullView.newLoadTask(this.view))).start();
		} else {
			CharSequence[] items = this.items;
		}

	}
}
