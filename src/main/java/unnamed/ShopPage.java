package unnamed;

/** A shop screen that loads its page from the server through ShopLoadTask. */
public interface ShopPage {
	/** Asks the server for the page; runs off the UI thread. */
	ShopAnswer load() throws Exception;

	/** Shows the page the server gave. */
	void show(ShopAnswer page);
}
