/*
 * Implementers receive only the new count, not the old count or any price.
 */
package unnamed;

/** Hears a quantity picker (MyRange) take a new count, as its text watcher reports it. */
public interface PriceChangeListener {
	void onQuantityChanged(int count);
}
