/*
 * Marker row whose only data is the label text it displays.
 */
package unnamed;

/** The last row of a post's list while more pages are left: a tap loads the next one. */
public class WeiboLoadingItem {
	public String label;

	public WeiboLoadingItem(String label) {
		this.label = label;
	}
}
