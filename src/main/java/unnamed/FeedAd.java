/*
 * A serializable record filled from one JSON object with optString and optInt, so a missing key
 * becomes an empty string or 0 instead of an exception.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An ad row's record: picture, title, price and original price, view count, the discount label
 * and its colour type (1-4), and a status picture (a drawable's name or an address).
 */
public class FeedAd implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageUrl;
	public String title;
	public String price;
	public String originalPrice;
	public int viewCount;
	/**
	 * When ColorType is absent it reads as 0, which lies outside the 1-4 range.
	 */
	public int colorType;
	public String discount;
	/**
	 * When StatusImage is absent it reads as an empty string, not null.
	 */
	public String statusImage;

	public FeedAd(JSONObject json) {
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		price = json.optString("Price");
		originalPrice = json.optString("OriginalPrice");
		viewCount = json.optInt("ViewCount");
		colorType = json.optInt("ColorType");
		discount = json.optString("Discount");
		statusImage = json.optString("StatusImage");
	}
}
