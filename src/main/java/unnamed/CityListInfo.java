/*
 * Parses the region-list answer. The status block goes to LoadResult, the Cities array becomes
 * CityItem trees, and hasCities is worked out from the top level only.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions the address picker offers: the status, whether there are any, and the regions, each with those under it. */
public class CityListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public boolean hasCities;
	public ArrayList<CityItem> cities;

	public CityListInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		cities = CityItem.listOf(json.optJSONArray("Cities"));
		// This counts only top-level regions; an absent Cities array gives an empty list and
		// false.
		hasCities = cities.size() > 0;
	}
}
