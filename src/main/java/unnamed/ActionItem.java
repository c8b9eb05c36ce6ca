package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One thing a user can tap: the server describes it, ActionDispatcher runs it by moduleId and
 * type.
 */
public class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String title = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String param = "";
	public int moduleId;
	public int listType;
	public int moduleType;
	public int uiControl;
	public boolean keepHistory = true;
	public String imageUrl = "";

	public ActionItem() {
	}

	public ActionItem(JSONObject json) {
		type = json.optInt("Type");
		title = json.optString("Title");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		param = json.optString("Param");
		moduleId = json.optInt("ModuleID");
		listType = json.optInt("ListType");
		moduleType = json.optInt("ModuleType");
		uiControl = json.optInt("UIControl");
		keepHistory = json.optBoolean("KeepHistory", true);
		imageUrl = json.optString("ImageUrl");
	}

	/** The items of a JSON array; an absent array gives an empty list. */
	public static ArrayList<ActionItem> listOf(JSONArray array) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
