/*
 * Builds the whole product page model from one JSON text in the constructor, handing each section
 * to a nested class. Info, Product and Comments are required, while NavLinks and Pictures may be
 * missing and then give empty lists. Every class here implements Serializable with
 * serialVersionUID 1, so the field types not shown here must also be serializable for the model to
 * serialize.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product page (WeShopDetailPageView) as the server sends it in the page's content: the item's
 * links, the product with its pictures and price, the nav links, the latest comments and the
 * albums of its pictures.
 */
public class ProductDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public Info info;
	public Product product;
	public ArrayList<NavLink> navLinks = new ArrayList<NavLink>();
	public Comments comments;
	public ArrayList<Album> pictures = new ArrayList<Album>();

	/**
	 * getJSONObject makes Info, Product and Comments mandatory. For example, text without
	 * "Comments" throws after Info and Product have been parsed, and no object is returned.
	 */
	public ProductDetail(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		info = new Info(json.getJSONObject("Info"));
		product = new Product(json.getJSONObject("Product"));
		JSONArray links = json.optJSONArray("NavLinks");
		for (int i = 0; links != null && i < links.length(); i++) {
			// Links and albums keep the server's order; an entry that is not an object throws and
			// stops the whole parse.
			navLinks.add(new NavLink(links.getJSONObject(i)));
		}
		comments = new Comments(json.getJSONObject("Comments"));
		JSONArray albums = json.optJSONArray("Pictures");
		for (int i = 0; albums != null && i < albums.length(); i++) {
			pictures.add(new Album(albums.getJSONObject(i)));
		}
	}

	/** The action under key, or an empty one. */
	static ActionItem action(JSONObject json, String key) {
		JSONObject action = json.optJSONObject(key);
		return action == null ? new ActionItem() : new ActionItem(action);
	}

	/** The item: its id, the link to its shop (title and action) and the action that reaches the seller. */
	public static class Info implements Serializable {
		private static final long serialVersionUID = 1L;

		public long id;
		public String linkTitle;
		public ActionItem linkAction;
		public ActionItem contactAction;

		Info(JSONObject json) {
			// A missing ID reads as 0, and a missing LinkTitle reads as "".
			id = json.optLong("ID");
			linkTitle = json.optString("LinkTitle");
			linkAction = action(json, "LinkAction");
			contactAction = action(json, "ContactAction");
		}
	}

	/** The product: title, description, pictures, unit price and currency, stock, and the user's history of products seen. */
	public static class Product implements Serializable {
		private static final long serialVersionUID = 1L;

		public String title;
		public String description;
		public ArrayList<String> imageUrls = new ArrayList<String>();
		public double price;
		public int stock;
		public Currency currency;
		public boolean hasHistory;
		/** How many products the user has seen; the panel keeps the latest few. */
		public int historyCount;
		public ArrayList<HistoryEntry> historyItems = new ArrayList<HistoryEntry>();

		Product(JSONObject json) throws JSONException {
			title = json.optString("Title");
			description = json.optString("Description");
			JSONArray images = json.optJSONArray("ImageUrls");
			for (int i = 0; images != null && i < images.length(); i++) {
				imageUrls.add(images.getString(i));
			}
			// A missing Price gives 0 rather than failing, and a missing Stock likewise gives 0.
			price = json.optDouble("Price", 0);
			stock = json.optInt("Stock");
			// The Currency object is always built, and its symbol is empty when Currency is
			// missing.
			currency = new Currency(json.optJSONObject("Currency"));
			hasHistory = json.optBoolean("HasHistory");
			// This count is read separately from HistoryItems, and nothing here checks that the
			// two agree.
			historyCount = json.optInt("HistoryCount");
			JSONArray history = json.optJSONArray("HistoryItems");
			for (int i = 0; history != null && i < history.length(); i++) {
				// Each history entry must be an object, or getJSONObject throws.
				historyItems.add(new HistoryEntry(history.getJSONObject(i)));
			}
		}
	}

	/** The currency prices are in: its symbol. */
	public static class Currency implements Serializable {
		private static final long serialVersionUID = 1L;

		public String symbol = "";

		/**
		 * A null object keeps the empty symbol, so prices never show "null".
		 */
		Currency(JSONObject json) {
			if (json != null) {
				symbol = json.optString("Symbol");
			}
		}
	}

	/** The latest comments: who they are kept under, how many there are, the first few, and the action that shows them all. */
	public static class Comments implements Serializable {
		private static final long serialVersionUID = 1L;

		public long targetId;
		public int count;
		public ArrayList<CommentItem> items = new ArrayList<CommentItem>();
		public ActionItem moreAction;

		Comments(JSONObject json) throws JSONException {
			// A missing TargetID or Count gives 0. count is read separately from Items, so it need
			// not equal items.size().
			targetId = json.optLong("TargetID");
			count = json.optInt("Count");
			JSONArray rows = json.optJSONArray("Items");
			for (int i = 0; rows != null && i < rows.length(); i++) {
				items.add(new CommentItem(rows.getJSONObject(i)));
			}
			// moreAction is never null, because the action helper substitutes a default
			// ActionItem.
			moreAction = action(json, "MoreAction");
		}
	}

	/** A product in the history panel: title, picture, price and the action that opens it. */
	public static class HistoryEntry implements Serializable {
		private static final long serialVersionUID = 1L;

		public String title;
		public String imageUrl;
		public String price;
		public ActionItem action;

		/**
		 * json must be non-null. Every string falls back to "" and the action to a default one, so
		 * an empty object, which ProductItem passes when Entry is missing, gives an entry of
		 * blanks.
		 */
		public HistoryEntry(JSONObject json) {
			title = json.optString("Title");
			imageUrl = json.optString("ImageUrl");
			price = json.optString("Price");
			action = action(json, "Action");
		}
	}
}
