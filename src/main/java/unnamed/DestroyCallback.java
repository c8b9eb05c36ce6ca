/*
 * A single-method callback that a view implements so its screen can make it release what it holds.
 */
package unnamed;

/** Releases what a view holds when its screen goes. */
public interface DestroyCallback {
	void destroyMap();
}
