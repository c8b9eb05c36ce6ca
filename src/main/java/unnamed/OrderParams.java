/*
 * Holds a text string and a hint string; the constructor takes the order view but stores nothing
 * from it.
 */
package unnamed;

import cn.zhui.client2410172.view.WeShopOrderSubmitView;

public final class OrderParams {
	public String text;
	public String hint;

	public OrderParams(WeShopOrderSubmitView view) {
	}
}
