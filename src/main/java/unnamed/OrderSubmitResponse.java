package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to an order of one item: the order's id a (TID), the status b, and whether it needs paying (c). */
public class OrderSubmitResponse {
	public long a;
	public LoadResult b;
	public boolean c;

	public OrderSubmitResponse(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		b = new LoadResult(json.optJSONObject("StatusInfo"));
		a = json.optLong("TID");
		c = json.optBoolean("NeedPay");
	}
}
