/*
 * One list row parsed from JSON that serves several list styles. Plain rows use the title, info,
 * date and picture; person feeds use the avatar, name, content, quote and footer; card lists use
 * the thumbnail, image, subtitle, body and payload. Every string field starts out empty, and the
 * three nested records stay null unless their key holds a JSON object.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a list: title, info and date, its picture (imageUrl as is, or imageSource through the
 * image builder), its actions and, for the special rows, its inner record.
 */
public class FeedItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These initial values give footer rows, built by the empty constructor, non-null strings,
	 * because adapters such as FeedAdapter call equals on them.
	 */
	public String title = "";
	public String info = "";
	public String date = "";
	public String imageUrl = "";
	public String imageSource = "";
	/**
	 * FeedAdapter and the click listeners use only the first action, and only after checking that
	 * the list is not empty.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The ad, coupon or html record of a special row; null on a plain row. */
	public FeedInner inner;
	/** A person page's feed row: its author's avatar and name, its text, the entry it quotes (or null) and its footer. */
	public String avatarUrl = "";
	public String name = "";
	public String content = "";
	public FeedHeader quote;
	public String footer = "";
	/** The card list's row: its picture, the picture under its texts, and two more lines. */
	public String thumbnail = "";
	public String image = "";
	public String subtitle = "";
	public String body = "";
	/** The card of a card-list row; null on a plain row. */
	public FeedPayload payload;

	/** An empty row: the footer rows are built on it. */
	protected FeedItem() {
	}

	public FeedItem(JSONObject json) {
		title = json.optString("Title");
		info = json.optString("Info");
		date = json.optString("Date");
		imageUrl = json.optString("ImageUrl");
		imageSource = json.optString("ImageSource");
		actions = ActionItem.listOf(json.optJSONArray("Actions"));
		// Each nested record is parsed only when its key holds a JSON object, so a null field
		// means the server sent none.
		if (json.optJSONObject("Inner") != null) {
			inner = new FeedInner(json.optJSONObject("Inner"));
		}
		avatarUrl = json.optString("AvatarUrl");
		name = json.optString("Name");
		content = json.optString("Content");
		if (json.optJSONObject("Quote") != null) {
			quote = new FeedHeader(json.optJSONObject("Quote"));
		}
		footer = json.optString("Footer");
		thumbnail = json.optString("Thumbnail");
		image = json.optString("Image");
		subtitle = json.optString("Subtitle");
		body = json.optString("Body");
		if (json.optJSONObject("Payload") != null) {
			payload = new FeedPayload(json.optJSONObject("Payload"));
		}
	}
}
