/*
 * Parses a pay request's answer text into a status and three strings, each empty when its key is
 * missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a pay request (WsOrderPay, PayGet): its status, the order string that
 * the payment plugin takes (OrderNo), the payment's number that the plugin's result must name
 * (OrderID) and the orders it pays (TIDs).
 */
public class PayResponse {
	public LoadResult response;
	public String orderNo;
	public String orderId;
	public String tids;

	/**
	 * The status goes into the field named response, not status. Malformed text throws
	 * JSONException.
	 */
	public PayResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		response = new LoadResult(json.optJSONObject("StatusInfo"));
		orderNo = json.optString("OrderNo");
		orderId = json.optString("OrderID");
		tids = json.optString("TIDs");
	}
}
