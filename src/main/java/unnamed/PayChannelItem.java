/*
 * A payment channel entry holding the row label and the number that chooses both the logo and the
 * payment path.
 */
package unnamed;

import cn.zhui.client2410172.WeShopPayActivity;

public final class PayChannelItem
{

	public PayChannelItem(WeShopPayActivity weshoppayactivity, String s,
			int i) {
		label = s;
		logoId = i;
	}

	String label;
	int logoId;
}
