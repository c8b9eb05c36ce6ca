/*
 * A footer row for the card list: an empty FeedItem that carries only the given title.
 */
package unnamed;

/** The card list's last row while pages remain: its title says more can load. */
public class ErrorFeedItem extends FeedItem {
	private static final long serialVersionUID = 1L;

	public ErrorFeedItem(String text) {
		title = text;
	}
}
