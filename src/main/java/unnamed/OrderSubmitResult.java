/*
 * Parses a cart order's answer text; the order ids come back as one string, kept exactly as sent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a cart's order: its status, whether it needs paying, and the orders' ids (TIDs). */
public class OrderSubmitResult {
	public LoadResult status;
	public boolean needPay;
	public String tids;

	/**
	 * An absent NeedPay gives false and an absent TIDs gives an empty string; malformed text
	 * throws JSONException.
	 */
	public OrderSubmitResult(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		tids = json.optString("TIDs");
	}
}
