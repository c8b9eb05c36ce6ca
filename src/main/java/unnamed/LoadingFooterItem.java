/*
 * Only the title is set; all other fields keep what FeedItem's no-argument constructor gives them.
 */
package unnamed;

/** The last feed row while pages remain: its title says more can load. */
public class LoadingFooterItem extends FeedItem {
	private static final long serialVersionUID = 1L;

	public LoadingFooterItem(String text) {
		title = text;
	}
}
