/*
 * Parses an order detail reply in one pass into its status, rows, summary, totals and actions;
 * Summary and Totals are small immutable holders built here from their JSON objects.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An order's detail: its status, its rows (goods rows and the summary row), the summary's texts,
 * the totals and the page's actions.
 */
public class OrderDetailData {
	public LoadResult status;
	public ArrayList<OrderDetailItem> items = new ArrayList<OrderDetailItem>();
	public Summary summary;
	public Totals totals;
	public ArrayList<ActionItem> actions;

	public OrderDetailData(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// Rows must be JSON objects or getJSONObject throws; a missing array leaves items empty.
		JSONArray rows = json.optJSONArray("Items");
		for (int i = 0; rows != null && i < rows.length(); i++) {
			items.add(new OrderDetailItem(rows.getJSONObject(i)));
		}
		// A missing Summary or Totals is replaced by an empty object, so both holders always
		// exist, with "" for each missing text.
		JSONObject summaryJson = json.optJSONObject("Summary") == null ? new JSONObject() : json.optJSONObject("Summary");
		summary = new Summary(summaryJson.optString("Title"), summaryJson.optString("Subtitle"), summaryJson.optString("Note"));
		JSONObject totalsJson = json.optJSONObject("Totals") == null ? new JSONObject() : json.optJSONObject("Totals");
		totals = new Totals(totalsJson.optString("Label"), totalsJson.optString("Value"));
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
	}

	/** The order's number, time and receiver, as the summary row shows them. */
	public static class Summary {
		public final String title;
		public final String subtitle;
		public final String note;

		/**
		 * Package-private, so only this package builds one.
		 */
		Summary(String title, String subtitle, String note) {
			this.title = title;
			this.subtitle = subtitle;
			this.note = note;
		}
	}

	/** What the order costs in all, with its label. */
	public static class Totals {
		public final String label;
		public final String value;

		/**
		 * Package-private, so only this package builds one.
		 */
		Totals(String label, String value) {
			this.label = label;
			this.value = value;
		}
	}
}
