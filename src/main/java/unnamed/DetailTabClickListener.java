/*
 * Binds a tab index to the detail page view; a click switches the page to that tab through setTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2410172.view.WeShopDetailPageView;

/** A tab of the product page: shows its section. */
public final class DetailTabClickListener implements View.OnClickListener {
	private final WeShopDetailPageView pageView;
	private final int index;

	public DetailTabClickListener(WeShopDetailPageView view, int index) {
		this.pageView = view;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		pageView.setTab(index);
	}
}
