/*
 * Each click asks the commodity detail view to reload; the listener holds nothing but the view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.CommodityDetailPageView;

/** The commodity page's reload button. */
public final class CommodityReloadClickListener implements View.OnClickListener {
	private CommodityDetailPageView view;

	public CommodityReloadClickListener(CommodityDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.reload();
	}
}
