package unnamed;

import org.json.JSONObject;

/** The item bought now: its id a, its sku b, its price d, the stock e and the count g the order takes. */
public class BuyItem {
	public long a;
	public long b;
	public SkuPrice d;
	public int e;
	public int g;

	BuyItem(JSONObject json) {
		a = json.optLong("ItemID");
		b = json.optLong("SkuID");
		d = new SkuPrice(json.optString("Price"));
		e = json.optInt("Stock");
		g = json.optInt("Count");
	}
}
