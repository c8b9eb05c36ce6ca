/*
 * Binds a listener and a request result so that refill runs later, on whatever thread this
 * Runnable is posted to.
 */
package unnamed;

/** Refills the dependent spinner with a catalog request's options, on the UI thread. */
final class CatalogRefillRunnable implements Runnable {
	private CatalogItemSelectedListener owner;
	private ResultWrapper result;
	CatalogRefillRunnable(CatalogItemSelectedListener owner, ResultWrapper result) {
		this.owner = owner;
		this.result = result;
	}
	@Override
	public final void run() {
		owner.refill ( result );
	}
}
