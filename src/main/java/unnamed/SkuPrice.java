/*
 * Holds one unit price as the server's text, kept unparsed.
 */
package unnamed;

/** An item's unit price as the server writes it (e.g. "12.50"). */
public class SkuPrice {
	public String value;

	SkuPrice(String price) {
		value = price;
	}
}
