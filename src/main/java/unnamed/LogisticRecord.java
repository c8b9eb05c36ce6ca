/*
 * Missing keys read as empty strings through optString, so no field is null.
 */
package unnamed;

import org.json.JSONObject;

/** One step of a parcel's way: its status, its time ("yyyy-MM-dd HH:mm:ss") and a remark, maybe empty. */
public class LogisticRecord {
	public String status;
	public String time;
	public String remark;

	public LogisticRecord(JSONObject json) {
		status = json.optString("Status");
		time = json.optString("Time");
		remark = json.optString("Remark");
	}
}
