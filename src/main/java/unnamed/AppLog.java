package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;

/** The app's log, and its loaders: each asks the server for one kind of page. */
public final class AppLog {
	private AppLog() {
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/** Asks the server for path with the query (which starts with "&" or is empty). */
	static String get(Context context, String path, String query) throws IOException {
		String url = UrlHelper.getBaseUrl(context, "") + path + "." + UrlHelper.pageExtension + "?" + query
				+ UrlHelper.getCommonParams(context);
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
		return new ActionPage(get(context, "/content/Home", ""));
	}

	/** The page of actions that item opens (action type 10). */
	public static ActionPage loadPage(Context context, ActionItem item) throws IOException, JSONException {
		return new ActionPage(get(context, "/content/Page", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + item.actionParam));
	}

	/** Page page of the list that item opens; suffix is added to the item's parameters. */
	public static ListInfo loadListInfo(Context context, ActionItem item, String suffix, int page, int groupIndex, boolean refresh) throws IOException, JSONException {
		return new ListInfo(get(context, "/content/List", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + "&Page=" + page + item.actionParam + suffix));
	}

	public static ModuleResult loadModulePage(Context context, int moduleId, String param) throws IOException, JSONException {
		return new ModuleResult(get(context, "/content/Module", "&ModuleID=" + moduleId + param));
	}

	/**
	 * Page page of an article; noOptimize 1 asks for the page as its source wrote it, width is the
	 * room its pictures get, extraParam is added to the parameters, reloadFlag "1" asks the server
	 * to build the page again and noCache skips any cached answer.
	 */
	public static HtmlPageInfo loadHtmlPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, ActionItem item, boolean noCache) throws IOException, JSONException {
		return fetchPage(context, "/content/Html", zid, actionId, sourceId, param, page, noOptimize, extraParam, reloadFlag, width, noCache);
	}

	/** Page page of a post or person page, taken as loadHtmlPage takes an article. */
	public static HtmlPageInfo loadDetailPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, ActionItem item, boolean noCache) throws IOException, JSONException {
		return fetchPage(context, "/content/Detail", zid, actionId, sourceId, param, page, noOptimize, extraParam, reloadFlag, width, noCache);
	}

	private static HtmlPageInfo fetchPage(Context context, String path, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String extraParam, String reloadFlag, int width, boolean noCache) throws IOException, JSONException {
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
		return new ActionData(get(context, "/action/Form", "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + UrlHelper.encode(sourceId)
				+ param, noCache));
	}

	public static CommentPage getComments(Context context, String param, int page, int pageSize) throws IOException, JSONException {
		return new CommentPage(get(context, "/content/Comment", "&Page=" + page + "&PageSize=" + pageSize + param));
	}

	public static MessageResult loadMessage(Context context, String param, int pageSize, int page) throws IOException, JSONException {
		return new MessageResult(get(context, "/weshop/user/WsMsgList", "&PageSize=" + pageSize + "&Page=" + page + param));
	}
}
