/*
 * Wraps Android logging and dialog helpers, and holds the static loaders. Each loader builds a URL
 * from the base address, a path, the page extension, a query and the common parameters. It fetches
 * that URL through HttpClient and parses the answer into the matching result class, throwing
 * IOException or JSONException on failure. Most loaders send an item's ZID, ActionID, encoded
 * SourceID and its actionParam as it stands; callers such as the load tasks run them on background
 * threads. handleUrl instead reads a link and dispatches an action or hands part of it back.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/** The app's log, and its loaders: each asks the server for one kind of page. */
public final class AppLog {
	/**
	 * Never instantiated; every member is static.
	 */
	private AppLog() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Uses the fixed tag "AppLog" for callers that give none.
	 */
	public static void log(String message) {
		Log.d("AppLog", message);
	}

	public static void error(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/** An alert with the icon, title and message, and an OK button that closes it. */
	public static void show(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	/** A spinner with the title and message, shown at once. */
	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		// The true argument makes the spinner indeterminate, and cancelable lets the back key
		// dismiss it. The caller keeps the returned dialog and dismisses it, as ActivityHolder
		// does.
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** Asks the server for path with the query (which starts with "&" or is empty). */
	static String get(Context context, String path, String query) throws IOException {
		// Nothing is placed between "?" and the query, so a query carries its own "&". For
		// example, "/content/List" with "&Page=2" gives base + "/content/List." + extension +
		// "?&Page=2", then the common parameters.
		String url = UrlHelper.getBaseUrl(context, "") + path + "." + UrlHelper.pageExtension + "?" + query
				+ UrlHelper.getCommonParams(context);
		// Passes false as the fifth argument, the slot the other overload fills with noCache, so a
		// cached answer may serve.
		return HttpClient.fetch(context, url, 0, false, false);
	}

	/** As get; noCache asks that no cached answer be used. */
	static String get(Context context, String path, String query, boolean noCache) throws IOException {
		String url = UrlHelper.getBaseUrl(context, "") + path + "." + UrlHelper.pageExtension + "?" + query
				+ UrlHelper.getCommonParams(context);
		return HttpClient.fetch(context, url, 0, false, noCache);
	}

	/** The app's home: its title, its actions and any notice. */
	public static ActionPage loadHome(Context context) throws IOException, JSONException {
		// The home needs no ids, so the query is empty and only the common parameters follow "?".
		return new ActionPage(get(context, "/content/Home", ""));
	}

	/** The page of actions that item opens (action type 10). */
	public static ActionPage loadPage(Context context, ActionItem item) throws IOException, JSONException {
		// The same key order as loadAlbum and loadShake: ZID, ActionID, encoded SourceID, then
		// actionParam as it stands.
		return new ActionPage(get(context, "/content/Page", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + item.actionParam));
	}

	/**
	 * Page page, of pageSize rows (0: the server's own size), of the list that item opens; suffix
	 * is added to the item's parameters.
	 */
	public static ListInfo loadListInfo(Context context, ActionItem item, String suffix, int page, int pageSize, boolean refresh) throws IOException, JSONException {
		// For example page 2 and pageSize 20 add "&Page=2&PageSize=20" after the ids. actionParam
		// and then suffix follow, so suffix's keys always come last in the query.
		return new ListInfo(get(context, "/content/List", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + "&Page=" + page + "&PageSize=" + pageSize + item.actionParam + suffix));
	}

	/** A picture's address: a source without a host is on the server; a width asks for that size (0: as it is). */
	public static String buildImageUrl(Context context, String source, int width, int height) {
		// A source starting with "http", which also covers "https", is used as it is; any other
		// source is appended to the base address.
		String url = source.startsWith("http") ? source : UrlHelper.getBaseUrl(context, "") + source;
		// A width of 0 or less returns the address unchanged and ignores height. Otherwise Width
		// and Height are joined with "&" if a query exists, or "?" if not; for example "/p.jpg",
		// 100, 80 gives base + "/p.jpg?Width=100&Height=80".
		return width <= 0 ? url : url + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
	}

	/** A square picture's address, as buildImageUrl(context, source, size, size). */
	public static String buildImageUrl(Context context, String source, int size) {
		return buildImageUrl(context, source, size, size);
	}

	public static ModuleResult loadModulePage(Context context, int moduleId, String param) throws IOException, JSONException {
		// param is appended after ModuleID as it stands, so it carries its own leading "&".
		return new ModuleResult(get(context, "/content/Module", "&ModuleID=" + moduleId + param));
	}

	/**
	 * Page page of an article; noOptimize 1 asks for the page as its source wrote it, width is the
	 * room its pictures get, extraParam is added to the parameters, reloadFlag "1" asks the server
	 * to build the page again and noCache skips any cached answer.
	 */
	public static HtmlPageInfo loadHtmlPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, ActionItem item, boolean noCache) throws IOException, JSONException {
		// Differs from loadDetailPage only in the path handed to fetchPage.
		return fetchPage(context, "/content/Html", zid, actionId, sourceId, param, page, noOptimize, extraParam, reloadFlag, width, noCache);
	}

	/** Page page of a post or person page, taken as loadHtmlPage takes an article. */
	public static HtmlPageInfo loadDetailPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, ActionItem item, boolean noCache) throws IOException, JSONException {
		return fetchPage(context, "/content/Detail", zid, actionId, sourceId, param, page, noOptimize, extraParam, reloadFlag, width, noCache);
	}

	/** Page page of a post's list of reposts or comments, the list that weiboId names. */
	public static WeiboPageResult loadWeiboPage(Context context, String weiboId, int page, boolean noCache) throws IOException, JSONException {
		// The id is encoded because it is free text; no page size is sent, so the server's own
		// applies.
		return new WeiboPageResult(get(context, "/content/WeiboList", "&WeiboID=" + UrlHelper.encode(weiboId) + "&Page=" + page, noCache));
	}

	private static HtmlPageInfo fetchPage(Context context, String path, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, boolean noCache) throws IOException, JSONException {
		// Keys go in a fixed order: the ids, Page, NoOptimize and Width, then param and extraParam
		// as they stand. Refresh is added only for a non-empty reloadFlag, so "1" adds
		// "&Refresh=1" and "" adds nothing. reloadFlag must not be null, since equals is called on
		// it.
		return new HtmlPageInfo(get(context, path, "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + UrlHelper.encode(sourceId)
				+ "&Page=" + page + "&NoOptimize=" + noOptimize + "&Width=" + width + param + extraParam
				+ (reloadFlag.equals("") ? "" : "&Refresh=" + reloadFlag), noCache));
	}

	/**
	 * The form of a type-3 action; param (the action's parameters) is added to the query, noCache
	 * skips any cached answer.
	 */
	public static ActionData loadActionData(Context context, int zid, int actionId, String sourceId, String param, ActionItem item,
			boolean noCache) throws IOException, JSONException {
		// Unlike loadPage, the ids come as separate arguments rather than from item, so the query
		// is built only from them and param.
		return new ActionData(get(context, "/action/Form", "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + UrlHelper.encode(sourceId)
				+ param, noCache));
	}

	/** Page page of the chat with the contact contactId, pageSize messages a page, newest first. */
	public static MessageResult loadMessageHistory(Context context, long contactId, int pageSize, int page) throws IOException, JSONException {
		// Sends the contact as toUID through loadMessage, which adds the list path, page size and
		// page.
		return loadMessage(context, "&toUID=" + contactId, pageSize, page);
	}

	/** Page page of the conversation list, pageSize conversations a page, the latest first. */
	public static MessagePage messageList(Context context, int pageSize, int page) throws IOException, JSONException {
		// The conversation list has its own path, apart from the messages of one chat that
		// loadMessage reads.
		return new MessagePage(get(context, "/weshop/user/WsMsgLastList", "&PageSize=" + pageSize + "&Page=" + page));
	}

	public static CommentPage getComments(Context context, String param, int page, int pageSize) throws IOException, JSONException {
		// param goes last, after Page and PageSize, as it stands.
		return new CommentPage(get(context, "/content/Comment", "&Page=" + page + "&PageSize=" + pageSize + param));
	}

	public static MessageResult loadMessage(Context context, String param, int pageSize, int page) throws IOException, JSONException {
		return new MessageResult(get(context, "/weshop/user/WsMsgList", "&PageSize=" + pageSize + "&Page=" + page + param));
	}

	/** Page page of the shopper's orders, pageSize a page; state 0 asks for orders in every state. */
	public static OrderPage orderList(Context context, int state, int pageSize, int page) throws IOException, JSONException {
		// Passes noCache true, as do orderDetail and orderLogistic, so a cached answer is never
		// used for an order.
		return new OrderPage(get(context, "/weshop/order/WsOrderList", "&State=" + state + "&PageSize=" + pageSize + "&Page=" + page, true));
	}

	/** The detail of the order that param (an action's parameters, "&OrderID=...") names. */
	public static OrderDetailData orderDetail(Context context, String param) throws IOException, JSONException {
		// param is the whole query, so it must begin with "&" to follow "?" correctly.
		return new OrderDetailData(get(context, "/weshop/order/WsOrderDetail", param, true));
	}

	/** The logistics of the order that param names. */
	public static LogisticData orderLogistic(Context context, String param) throws IOException, JSONException {
		return new LogisticData(get(context, "/weshop/order/WsOrderLogistic", param, true));
	}

	/** Tells the server that a web screen finished showing the page at url. */
	public static ActionPage reportVisit(Context context, String url, int mode) throws IOException, JSONException {
		// The answer is parsed as an ActionPage, so it carries a status and actions like any other
		// page.
		return new ActionPage(get(context, "/content/Visit", "&Url=" + UrlHelper.encode(url) + "&Mode=" + mode));
	}

	/**
	 * A link out of a web page. The server's "Jump.aspx?" links carry an action in their query
	 * and run it, except an action group, which is handed back to the page; "actionitems:<n>"
	 * opens action group n, "item:<id>" loads item id and opens it, "task:<name>?<parameters>"
	 * runs the server's task of that name. Other web pages load in place; anything else is dropped.
	 */
	public static UrlResult handleUrl(Activity activity, String url) {
		// Each branch sets at most one part of the result: a Jump.aspx action group sets type and
		// value, and a web page sets isWebUrl. The other branches act at once and return the
		// result as built.
		UrlResult result = new UrlResult();
		// The checks run in this order, so a link with one of these prefixes is never treated as a
		// web address.
		if (url.startsWith("actionitems:")) {
			ActionItem group = new ActionItem();
			group.type = ActionType.ACTIONGROUP;
			// For example "actionitems:12" dispatches group 12. A non-number after the prefix
			// makes parseInt throw NumberFormatException.
			group.actionId = Integer.parseInt(url.substring("actionitems:".length()));
			ActionDispatcher.doAction(activity, group, null);
		} else if (url.startsWith(UrlHelper.getBaseUrl(activity, "")) && url.contains("Jump.aspx?")) {
			Uri uri = Uri.parse(url);
			HashMap<String, String> query = new HashMap<String, String>();
			// Every query value is copied as a string. ActionItem's opt readers turn "10" into 10
			// where they want a number, and a repeated key keeps only its first value.
			for (String name : uri.getQueryParameterNames()) {
				query.put(name, uri.getQueryParameter(name));
			}
			ActionItem item = new ActionItem(new JSONObject(query));
			// An action group goes back to the calling page as type and ActionID instead of being
			// run; every other type is dispatched here.
			if (item.type == ActionType.ACTIONGROUP) {
				result.type = item.type;
				result.value = String.valueOf(item.actionId);
			} else {
				ActionDispatcher.doAction(activity, item, null);
			}
		} else if (url.startsWith("item:")) {
			// For example "item:42" loads item 42; a non-number makes parseLong throw
			// NumberFormatException.
			ActionDispatcher.loadItemById(activity, Long.parseLong(url.substring("item:".length())));
		} else if (url.startsWith("task:")) {
			// For example "task:t?a=1" runs task "t" with "a=1", and "task:t" runs it with "".
			int query = url.indexOf('?');
			ActionDispatcher.executeNamedTask(activity, url.substring("task:".length(), query < 0 ? url.length() : query),
					query < 0 ? "" : url.substring(query + 1));
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			// http and https pages are left for the caller to load; links of other schemes match
			// no branch and are dropped.
			result.isWebUrl = true;
		}
		return result;
	}

	/**
	 * The pictures of the set that sourceId names (a set's id, or one of its pictures); other asks
	 * for another set than that one.
	 */
	public static ImageList loadImageList(Context context, String sourceId, boolean other) throws IOException, JSONException {
		// other adds "&Other=1" when true and nothing when false.
		return new ImageList(get(context, "/content/Images", "&SourceID=" + UrlHelper.encode(sourceId) + (other ? "&Other=1" : "")));
	}

	/** The photos of the album that item opens. */
	public static ImageList loadAlbum(Context context, ActionItem item) throws IOException, JSONException {
		return new ImageList(get(context, "/content/Album", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + item.actionParam));
	}

	/** What a shake finds on the screen item opens (list types 11, 12, 18 and 19). */
	public static ShakeResult loadShake(Context context, ActionItem item) throws IOException, JSONException {
		// The item's ids and actionParam go in the same order as in loadPage.
		return new ShakeResult(get(context, "/content/Shake", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + item.actionParam));
	}

	/** The cart's entries. */
	public static CartInfo loadCart(Context context) throws IOException, JSONException {
		return new CartInfo(get(context, "/weshop/order/WsShopCart", ""));
	}

	/** The order to confirm of the cart's entries cartIds (comma-separated); param is added to the query. */
	public static OrderConfirmInfo loadCartOrder(Context context, String cartIds, String param) throws IOException, JSONException {
		// The ids are encoded as one string, so the commas reach the server inside a single CartID
		// value.
		return new OrderConfirmInfo(get(context, "/weshop/order/WsOrderCartConfirm", "&CartID=" + UrlHelper.encode(cartIds) + param));
	}

	/** The order to confirm of one of the item item names (SourceID) bought now; its parameters (a SkuId) are added. */
	public static OrderConfirmInfo loadBuyOrder(Context context, ActionItem item) throws IOException, JSONException {
		// BuyCount is always 1, and actionParam follows it as it stands.
		return new OrderConfirmInfo(get(context, "/weshop/order/WsOrderConfirm", "&ItemId=" + UrlHelper.encode(item.sourceId) + "&BuyCount=1"
				+ item.actionParam));
	}

	/** The user's default receiver; an empty one (id 0) when none is saved. */
	public static ReceiverInfo getDefaultReceiver(Context context) throws IOException, JSONException {
		return new ReceiverInfo(get(context, "/weshop/user/WsReceiverDefault", ""));
	}

	/** The user's saved receivers. */
	public static ReceiverListInfo loadReceivers(Context context) throws IOException, JSONException {
		return new ReceiverListInfo(get(context, "/weshop/user/WsReceiverList", ""));
	}

	/** The regions from level on (1: the provinces), each with those under it, for the address's region. */
	public static CityListInfo loadCities(Context context, int level) throws IOException, JSONException {
		return new CityListInfo(get(context, "/weshop/user/WsCityList", "&Level=" + level));
	}

	/** Sends a saved receiver's fields (the edited address, or its default flag) to the server. */
	public static LoadResult updateReceiver(Context context, ReceiverInfo info) throws IOException, JSONException {
		// Every text field is encoded, while the ids and isDefault are written as they are. Only
		// the StatusInfo part of the answer is kept, parsed as a LoadResult.
		return new LoadResult(new JSONObject(get(context, "/weshop/user/WsReceiverUpdate", "&ReceiverId=" + info.id + "&Province=" + info.provinceId
				+ "&City=" + info.cityId + "&District=" + info.districtId + "&postCode=" + UrlHelper.encode(info.postCode) + "&address=" + UrlHelper.encode(info.street)
				+ "&receiverName=" + UrlHelper.encode(info.name) + "&mobileNumber=" + UrlHelper.encode(info.mobile) + "&areaCode="
				+ UrlHelper.encode(info.areaCode) + "&phoneNumber=" + UrlHelper.encode(info.phone) + "&phoneExt=" + UrlHelper.encode(info.phoneExt)
				+ "&IsDefault=" + info.isDefault)).optJSONObject("StatusInfo"));
	}

	/**
	 * Posts a comment on the comments kept under targetId, about item itemId; a reply names the
	 * comment and the user it answers (0 for none); param is added to the query.
	 */
	public static OperationResult postComment(Context context, long targetId, String text, long replyId, long replyUserId, long itemId, String param)
			throws IOException, JSONException {
		// targetId is sent as ItemID and itemId as ProductID. A top-level comment passes 0 for
		// both reply ids, sending "&ReplyID=0&ReplyUserID=0".
		return new OperationResult(get(context, "/content/CommentAdd", "&ItemID=" + targetId + "&Content=" + UrlHelper.encode(text)
				+ "&ReplyID=" + replyId + "&ReplyUserID=" + replyUserId + "&ProductID=" + itemId + param));
	}

	/** Tells the server that the product itemId was viewed; it answers the product's history entry. */
	public static ProductItem recordHistory(Context context, long itemId) throws IOException, JSONException {
		// The same call records the view and returns the entry, parsed as a ProductItem.
		return new ProductItem(get(context, "/weshop/item/WsHistoryAdd", "&ItemID=" + itemId));
	}
}
