/*
 * A serializable coupon record read from a JSON object; every field is a string, and a missing key
 * reads as empty rather than null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A coupon row's record: title, name, detail, its condition (basic) and its rate. */
public class FeedCoupon implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String name;
	public String detail;
	public String basic;
	public String rate;

	public FeedCoupon(JSONObject json) {
		title = json.optString("Title");
		name = json.optString("Name");
		detail = json.optString("Detail");
		basic = json.optString("Basic");
		rate = json.optString("Rate");
	}
}
