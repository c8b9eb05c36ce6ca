/*
 * Parses the answer text of a single-item order into a status, an order id and a pay flag.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to an order of one item: the order's id (TID), the status, and whether it needs paying. */
public class OrderSubmitResponse {
	public long orderId;
	public LoadResult status;
	public boolean needPay;

	/**
	 * A missing TID reads as 0 and a missing NeedPay reads as false; malformed text throws
	 * JSONException.
	 */
	public OrderSubmitResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		orderId = json.optLong("TID");
		needPay = json.optBoolean("NeedPay");
	}
}
