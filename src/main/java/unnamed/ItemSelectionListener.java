/*
 * Highlights the selected row of a CListGridView. It remembers the highlighted view and restores
 * it to list_row_bg when another row is selected or nothing is. The remembered colour starts at 0
 * but is read from resources before any view is stored. Exceptions during selection are swallowed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.view.CListGridView;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	private CListGridView listView;

	private int defaultColor;

	private View selectedView;

	public ItemSelectionListener(CListGridView listView) {
		this.listView = listView;
		this.defaultColor = 0;
		this.selectedView = null;
	}

	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		try {
			if (this.selectedView != null) {
				this.selectedView.setBackgroundColor(this.defaultColor);
			}
			// 每次都是重新查询，不是最优的方法
			this.defaultColor = this.listView.getResources().getColor(R.color.list_row_bg);
			this.selectedView = view;
			view.setBackgroundColor(view.getResources().getColor(R.color.list_row_selected_bg));
		} catch (Exception e) {
			
		}
	}

	public final void onNothingSelected(AdapterView parent) {
		// The remembered view is kept, so a later selection restores it again before highlighting
		// the new one.
		if (this.selectedView != null) {
			this.selectedView.setBackgroundColor(this.defaultColor);
		}
	}
}
