/*
 * Turns one module's JSON into the settings a module page renders from: the kind string, numeric
 * style codes, two colours and the module's ContentItems. Numbers missing from the JSON read as 0
 * and strings as "", so each style falls to its 0 case; only the two colours have their own
 * defaults.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of a module page: its kind, how it is laid out and coloured, and its items.
 * Kinds: banner (a gallery that scrolls by itself, with page dots), gallery, grid (pictures),
 * list (rows), text, button, search and layout (an app layout by name).
 */
public class ModuleConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	public String type;
	public String title;
	/** Row backgrounds: 0 none, 2 highlighted, 8 and 9 striped, others plain. */
	public int backgroundStyle;
	public int columnCount;
	/** A picture's height to width (grid), or the buttons' layout (button). */
	public int displayStyle;
	/** Titles under grid pictures: 0 and 1 shown, 2 none, 3 an empty line. */
	public int mode;
	public boolean hideTitle;
	/** Row icons: 1 small, 2 middle, others large. */
	public int iconSize;
	/** The search page; {zhuiword} stands for the keyword. */
	public String searchUrl;
	/** Row separators: 0 none, 1 light, others normal. */
	public int separatorStyle;
	/** 1 centre, 2 left, 3 right. */
	public int textAlign;
	public int textColor;
	public int selectedTextColor;
	public String layoutName;
	public ArrayList<ContentItem> items = new ArrayList<ContentItem>();

	public ModuleConfig(JSONObject json) {
		type = json.optString("Type");
		title = json.optString("Title");
		backgroundStyle = json.optInt("BackgroundStyle");
		columnCount = json.optInt("ColumnCount");
		displayStyle = json.optInt("DisplayStyle");
		mode = json.optInt("Mode");
		hideTitle = json.optBoolean("HideTitle");
		iconSize = json.optInt("IconSize");
		searchUrl = json.optString("SearchUrl");
		separatorStyle = json.optInt("SeparatorStyle");
		textAlign = json.optInt("TextAlign");
		// Colours are parsed once here into ARGB ints; a missing key uses the default given, but a
		// present value Color.parseColor cannot read throws IllegalArgumentException and the
		// module is not built.
		textColor = Color.parseColor(json.optString("TextColor", "#333333"));
		selectedTextColor = Color.parseColor(json.optString("SelectedTextColor", "#D84315"));
		layoutName = json.optString("LayoutName");
		// This local items shadows the field, hence this.items in the loop.
		JSONArray items = json.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++) {
			// optJSONObject gives null for an entry that is not an object, and ContentItem then
			// receives null.
			this.items.add(new ContentItem(items.optJSONObject(i)));
		}
	}
}
