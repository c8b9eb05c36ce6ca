/*
 * Handles the result of the screen opened from the cart. Only result code 10009 reloads the cart
 * view; any other code is ignored, as are the request code and the data.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2410172.view.WeShopCartView;

/** The cart's order was submitted (10009): the ordered entries left the cart, which loads again. */
public final class CartResultListener implements ActivityResultListener {
	private final WeShopCartView view;

	public CartResultListener(WeShopCartView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 10009) {
			view.reload();
		}
	}
}
