/*
 * Forwards a tap in the region list to the picker: only the row's position is passed, and the
 * picker's pick resolves the region from it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2410172.view.WeShopRegionPickerView;

/** A tap on a region of the picker picks it. */
public final class RegionPickListener implements AdapterView.OnItemClickListener {
	private final WeShopRegionPickerView view;

	public RegionPickListener(WeShopRegionPickerView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		view.pick(position);
	}
}
