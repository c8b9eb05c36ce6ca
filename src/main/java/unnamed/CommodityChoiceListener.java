/*
 * Handles a row chosen in the commodity page's failure dialog. The row index maps onto the
 * result's action list, with one extra row for retry after it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2410172.view.CommodityDetailPageView;

/**
 * The commodity page's failure choice: rows below actions.size run that action, the next reloads
 * unless the result forbids a retry, and the last cancels.
 */
public final class CommodityChoiceListener implements DialogInterface.OnClickListener {
	private CommodityDetailPageView view;
	private LoadResult result;
	private Activity activity;

	public CommodityChoiceListener(CommodityDetailPageView view, LoadResult result, Activity activity) {
		this.view = view;
		this.result = result;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// E.g. with two actions, rows 0 and 1 run those actions, row 2 reloads unless noRetry is
		// set, and any later row does nothing.
		if (which < result.actions.size()) {
			ActionDispatcher.doAction(activity, result.actions.get(which), null);
		} else if (which == result.actions.size() && !result.noRetry) {
			view.reload();
		}
	}
}
