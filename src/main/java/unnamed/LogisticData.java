/*
 * Parses the logistics answer in the constructor; a missing "Logistic" object is read as an empty
 * one, so logistic is never null and its company and number are empty strings.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** An order's logistics: the status of the answer and the parcel's carrier, number and records, newest first. */
public class LogisticData {
	public LoadResult status;
	public Logistic logistic;

	public LogisticData(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		logistic = new Logistic(json.optJSONObject("Logistic") == null ? new JSONObject() : json.optJSONObject("Logistic"));
	}

	/** The parcel: its carrier, its number and its records. */
	public static class Logistic {
		public final String company;
		public final String number;
		public final ArrayList<LogisticRecord> records = new ArrayList<LogisticRecord>();

		Logistic(JSONObject json) throws JSONException {
			company = json.optString("Company");
			number = json.optString("No");
			JSONArray rows = json.optJSONArray("Records");
			// A "Records" entry that is not an object throws JSONException and fails the whole
			// parse.
			for (int i = 0; rows != null && i < rows.length(); i++) {
				records.add(new LogisticRecord(rows.getJSONObject(i)));
			}
		}
	}
}
