/*
 * Binds a listener and a chosen spinner position so that load(position) can run on another thread.
 */
package unnamed;

/** Runs a catalog request of CatalogItemSelectedListener off the UI thread. */
final class CatalogRequestRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private int position;
	CatalogRequestRunnable(CatalogItemSelectedListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	@Override
	public final void run() {
		owner.load ( position );
	}
}
