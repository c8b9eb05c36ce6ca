/*
 * A grid item used as the footer row, with only its title set.
 */
package unnamed;

/** The last grid row while pages remain: its title says more can load. */
public class MoreFooterItem extends GridItem {
	private static final long serialVersionUID = 1L;

	public MoreFooterItem(String text) {
		title = text;
	}
}
