/*
 * Parses the status and the option list from one answer. Malformed text throws, and the options
 * come from CatalogOption's list reader.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The server's answer to a catalog request: the options of the spinner that depends on another. */
public class ResultWrapper {
	public LoadResult status;
	public ArrayList<CatalogOption> options;

	public ResultWrapper(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		options = CatalogOption.listOf(json.optJSONArray("Options"));
	}
}
