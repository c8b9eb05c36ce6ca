/*
 * Load-finish callback that, when called, asks the order detail page to reload through its static
 * reload method.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderDetailPage;

/** The order detail's reload hook: a screen opened from it changed the order. */
public final class OrderDetailReloadCallback implements LoadFinishCallback {
	private final WeShopOrderDetailPage page;

	public OrderDetailReloadCallback(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public void onLoadFinished() {
		WeShopOrderDetailPage.reload(page);
	}
}
