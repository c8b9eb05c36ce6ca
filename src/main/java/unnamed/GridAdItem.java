/*
 * A grid footer cell: an empty GridItem with only its title set.
 */
package unnamed;

/** The last picture cell of the image-and-text grid while its next page loads. */
public class GridAdItem extends GridItem {
	private static final long serialVersionUID = 1L;

	public GridAdItem(String text) {
		title = text;
	}
}
