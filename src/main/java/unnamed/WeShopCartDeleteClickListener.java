/*
 * Handles a cart row's delete tap by starting a new background thread that runs the deletion for
 * that row's holder.
 */
package unnamed;

import android.view.View;

/** A cart row's delete button: the entry leaves the cart on the server, off the UI thread. */
final class WeShopCartDeleteClickListener implements View.OnClickListener {
	/**
	 * The success runnable reads adapter and cartItem to drop this entry from the list.
	 */
	final WeShopCartAdapter adapter;
	final CartItem cartItem;
	private final WeShopCartItemHolder holder;

	WeShopCartDeleteClickListener(WeShopCartAdapter adapter, CartItem cartItem, WeShopCartItemHolder holder) {
		this.adapter = adapter;
		this.cartItem = cartItem;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The network work runs on a new thread, off the UI thread. The runnable receives the
		// holder, not this listener.
		new Thread(new WeShopCartDeleteRunnable(holder)).start();
	}
}
