/*
 * After a successful delete, removes the entry from the adapter's list, redraws the rows, then
 * recomputes the cart total.
 */
package unnamed;

/** The server took the entry out: so does the cart's list, and the total follows. */
final class WeShopCartDeleteSuccessRunnable implements Runnable {
	private final WeShopCartDeleteClickListener listener;

	WeShopCartDeleteSuccessRunnable(WeShopCartDeleteRunnable task) {
		// The listener is read once, here, so the entry to remove is fixed when this runnable is
		// built.
		listener = task.owner.listener;
	}

	@Override
	public void run() {
		// The list must shrink before notifyDataSetChanged, or the redrawn rows would still
		// include the entry.
		listener.adapter.items.remove(listener.cartItem);
		listener.adapter.notifyDataSetChanged();
		listener.adapter.cartView.updateTotal();
	}
}
