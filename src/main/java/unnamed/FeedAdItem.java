/*
 * A grid footer cell: an empty FeedItem with only its title set.
 */
package unnamed;

/** The last cell of the image-and-text grid while its next page loads: its title says so. */
public class FeedAdItem extends FeedItem {
	private static final long serialVersionUID = 1L;

	public FeedAdItem(String text) {
		title = text;
	}
}
