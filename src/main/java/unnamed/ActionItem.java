/*
 * Holds one server-described action. The JSON constructor reads each key with a default, the
 * WebUrl constructor builds a type-101 item, and copy gives a field-by-field clone. toParamString
 * writes part of the item back as a query. listOf turns a JSON array into a list of items, and the
 * page and form parsers build their lists through it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One thing a user can tap: the server describes it, ActionDispatcher runs it by moduleId and
 * type.
 */
public class ActionItem implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String title = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public int moduleId;
	public int listType;
	public int moduleType;
	public int uiControl;
	/**
	 * Defaults to true both here and when the JSON has no KeepHistory key, so only an explicit
	 * false turns it off.
	 */
	public boolean keepHistory = true;
	public String imageUrl = "";
	public String thumbUrl = "";
	public String description = "";
	public boolean modal;
	public int category;
	/** 1 keeps an article's floating bars showing when tapped. */
	public int showMode;
	/** Taken when an item with several actions is tapped. */
	public boolean isDefault;
	/** Not offered on a list row's button; the row's tap can still run it. */
	public boolean hidden;
	public int subType;
	/** The part of the server that answers the action's catalog requests; mostly "". */
	public String hostType = "";
	/** The timeout in seconds of the action's catalog requests; negative for none. */
	public int cacheTime;
	/** 20 on the login screen's links (which open as type 10); nothing reads it. */
	public int actionType;

	/**
	 * Leaves every field at its declared default: strings "", numbers 0 and keepHistory true.
	 * Callers such as handleUrl then set only the type and ids they need.
	 */
	public ActionItem() {
	}

	/**
	 * Reads every key with opt. An absent number gives 0, an absent string "", and an absent
	 * boolean false, except KeepHistory, which gives true; actionType is not read here.
	 */
	public ActionItem(JSONObject json) {
		type = json.optInt("Type");
		title = json.optString("Title");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		moduleId = json.optInt("ModuleID");
		listType = json.optInt("ListType");
		moduleType = json.optInt("ModuleType");
		uiControl = json.optInt("UIControl");
		keepHistory = json.optBoolean("KeepHistory", true);
		imageUrl = json.optString("ImageUrl");
		thumbUrl = json.optString("ThumbUrl");
		description = json.optString("Description");
		modal = json.optBoolean("Modal");
		category = json.optInt("Category");
		showMode = json.optInt("ShowMode");
		isDefault = json.optBoolean("IsDefault");
		hidden = json.optBoolean("Hidden");
		subType = json.optInt("SubType");
		hostType = json.optString("HostType");
		cacheTime = json.optInt("CacheTime");
	}

	/** Opens the web address (type 101: the system's viewer). */
	public ActionItem(WebUrl url) {
		type = 101;
		title = url.url;
		sourceId = url.url;
	}

	/**
	 * Object.clone copies field by field; every field is a primitive or an immutable String, so
	 * the copy changes independently of the original. The catch turns the checked exception,
	 * unreachable for a Cloneable class, into an unchecked one.
	 */
	public ActionItem copy() {
		try {
			return (ActionItem) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The item as a query of its keys, as the server's Jump.aspx links carry one, each value encoded. */
	public String toParamString() {
		// Only nine keys go in, not showMode, hostType and the rest. The strings are encoded and
		// the numbers written as they are; for example type 10 and zid 3 give
		// "Type=10&Title=…&ZID=3…".
		return "Type=" + type + "&Title=" + UrlHelper.encode(title) + "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
				+ UrlHelper.encode(sourceId) + "&ActionParam=" + UrlHelper.encode(actionParam) + "&ModuleID=" + moduleId
				+ "&ListType=" + listType + "&ModuleType=" + moduleType;
	}

	/** The items of a JSON array; an absent array gives an empty list. */
	public static ArrayList<ActionItem> listOf(JSONArray array) {
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// The null check in the loop condition lets an absent array give an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.optJSONObject(i)));
		}
		return items;
	}
}
