/*
 * Mutable, so one request object follows tab, option and category changes.
 */
package unnamed;

/**
 * What a grid list asks the server for: the action whose list it shows (a tab or option can
 * switch it) and the category a cell picked (0: none).
 */
public final class ListRequest {
	public ActionItem item;
	public int categoryId;

	public ListRequest(ActionItem item) {
		this.item = item;
	}

	/** The category as the list's query adds it to the action's parameters. */
	public String params() {
		// Example: categoryId 7 gives "&CategoryID=7"; the default 0 gives "&CategoryID=0".
		return "&CategoryID=" + categoryId;
	}
}
