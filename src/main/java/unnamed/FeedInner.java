/*
 * Reads a special row's inner JSON: the type plus all four typed records. Each record is built
 * whether or not its key is present, so none of the record fields is ever null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The inner record of a special row: its type (1 ad, 2 app, 3 coupon, 4 html, 10 map) and the
 * record of that type.
 */
public class FeedInner implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public FeedAd ad;
	public FeedCoupon coupon;
	public FeedHtml html;
	public MapItem mapItem;

	public FeedInner(JSONObject json) {
		type = json.optInt("Type");
		ad = new FeedAd(record(json, "Ad"));
		coupon = new FeedCoupon(record(json, "Coupon"));
		html = new FeedHtml(record(json, "Html"));
		mapItem = new MapItem(record(json, "Map"));
	}

	/** The record under key; an absent one reads as empty. */
	static JSONObject record(JSONObject json, String key) {
		JSONObject record = json.optJSONObject(key);
		return record == null ? new JSONObject() : record;
	}
}
