/*
 * Parses one module item from JSON into plain fields plus nested Link, Target and Cover objects.
 * Each of these is Serializable, so the whole item serializes as one. Link is always built, while
 * target and cover are null when their objects are absent. Actions come from ActionItem.listOf.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item of a module: its texts and picture, what it links to, and the actions a tap runs
 * (the default one, else the first).
 */
public class ContentItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String summary;
	public String footer;
	public String imageUrl;
	/** Shown as the chosen one among its module's buttons. */
	public boolean selected;
	public Link link;
	public ArrayList<ActionItem> actions;

	public ContentItem(JSONObject json) {
		title = json.optString("Title");
		summary = json.optString("Summary");
		footer = json.optString("Footer");
		imageUrl = json.optString("ImageUrl");
		selected = json.optBoolean("Selected");
		// Link is created even from a null object, so link is never null, though its target may
		// be.
		link = new Link(json.optJSONObject("Link"));
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
	}

	/** What the item points at; type 2 is an article, whose picture stands in for the item's own. */
	public static class Link implements Serializable {
		private static final long serialVersionUID = 1L;

		public int type;
		public Target target;

		Link(JSONObject json) {
			// A missing Link object leaves type 0 and target null instead of failing.
			if (json == null) {
				return;
			}
			type = json.optInt("Type");
			JSONObject target = json.optJSONObject("Target");
			// target is null when the Target key is absent or is not an object.
			this.target = target == null ? null : new Target(target);
		}
	}

	/** The linked article: its picture, and its cover when it has one. */
	public static class Target implements Serializable {
		private static final long serialVersionUID = 1L;

		public String imageUrl;
		public Cover cover;

		Target(JSONObject json) {
			imageUrl = json.optString("ImageUrl");
			JSONObject cover = json.optJSONObject("Cover");
			// cover is null unless the article has a Cover object, so readers must check it before
			// taking url.
			this.cover = cover == null ? null : new Cover(cover);
		}
	}

	/**
	 * The cover picture's address, read from Url; empty when the key is missing.
	 */
	public static class Cover implements Serializable {
		private static final long serialVersionUID = 1L;

		public String url;

		Cover(JSONObject json) {
			url = json.optString("Url");
		}
	}
}
