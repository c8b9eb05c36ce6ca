/*
 * Holds one purchase line read from a JSON object; absent numbers default to 0 and the price text
 * is parsed by SkuPrice.
 */
package unnamed;

import org.json.JSONObject;

/** The item bought now: its id, its sku, its price, the stock and the count the order takes. */
public class BuyItem {
	public long itemId;
	public long skuId;
	public SkuPrice price;
	public int stock;
	public int count;

	BuyItem(JSONObject json) {
		itemId = json.optLong("ItemID");
		skuId = json.optLong("SkuID");
		price = new SkuPrice(json.optString("Price"));
		stock = json.optInt("Stock");
		count = json.optInt("Count");
	}
}
