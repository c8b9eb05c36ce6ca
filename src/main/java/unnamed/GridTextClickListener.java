/*
 * A tab click handler: it marks the tapped action as the grid view's selection, then refreshes the
 * selection.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CListGridView;

/** A tap on a text tab of the image grid: selects the tab, then the grid shows its list. */
final class GridTextClickListener implements View.OnClickListener {
	private final GridTextAdapter adapter;
	private final ActionItem item;

	GridTextClickListener(GridTextAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Selecting must come before the refresh so that the refresh sees the new tab.
		CListGridView.selectAction(adapter.gridView, item);
		CListGridView.refreshSelection(adapter.gridView);
	}
}
