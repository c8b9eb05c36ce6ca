/*
 * A grid footer row: an empty GridItem with only its title set.
 */
package unnamed;

/** The card list's last grid row while pages remain: its title says more can load. */
public class FooterEntry extends GridItem {
	private static final long serialVersionUID = 1L;

	public FooterEntry(String text) {
		title = text;
	}
}
