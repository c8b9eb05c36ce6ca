/*
 * Parses one list page's JSON in the constructor. Missing "FeedItems" or "GridItems" arrays leave
 * those lists empty rather than null, while a missing StatusInfo or PageInfo object is passed on
 * as null to the LoadResult and PageInfo constructors.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a list: its status, the page's own actions, its feed rows or (when it has none) its
 * grid rows, and the paging.
 */
public class ListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public ArrayList<ActionItem> actions;
	public ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	public ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	public PageInfo pageInfo;

	public ListInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
		JSONArray feed = json.optJSONArray("FeedItems");
		// getJSONObject throws JSONException when an entry is not an object, which fails the whole
		// page's parse.
		for (int i = 0; feed != null && i < feed.length(); i++) {
			feedItems.add(new FeedItem(feed.getJSONObject(i)));
		}
		JSONArray grid = json.optJSONArray("GridItems");
		for (int i = 0; grid != null && i < grid.length(); i++) {
			gridItems.add(new GridItem(grid.getJSONObject(i)));
		}
		pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
