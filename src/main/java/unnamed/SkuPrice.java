package unnamed;

/** An item's unit price as the server writes it (b, e.g. "12.50"). */
public class SkuPrice {
	public String b;

	SkuPrice(String price) {
		b = price;
	}
}
