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

	/** Asks the server for path with the query (which starts with "&" or is empty). */
	static String get(Context context, String path, String query) throws IOException {
		String url = UrlHelper.getBaseUrl(context, "") + path + "." + UrlHelper.pageExtension + "?" + query
				+ UrlHelper.getCommonParams(context);
		return HttpClient.fetch(context, url, 0, false, false);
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

	/** Page page of an article; width is the room its pictures get. */
	public static HtmlPageInfo loadHtmlPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String keyword, String extra, int width, ActionItem item, boolean plain) throws IOException, JSONException {
		return new HtmlPageInfo(get(context, "/content/Html", "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
				+ UrlHelper.encode(sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize + "&Width=" + width + param));
	}

	/** Page page of a post or person page, taken as loadHtmlPage takes an article. */
	public static HtmlPageInfo loadDetailPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String keyword, String extra, int width, ActionItem item, boolean plain) throws IOException, JSONException {
		return new HtmlPageInfo(get(context, "/content/Detail", "&ZID=" + zid + "&ActionID=" + actionId + "&SourceID="
				+ UrlHelper.encode(sourceId) + "&Page=" + page + "&Width=" + width + param));
	}

	public static CommentPage getComments(Context context, String param, int page, int pageSize) throws IOException, JSONException {
		return new CommentPage(get(context, "/content/Comment", "&Page=" + page + "&PageSize=" + pageSize + param));
	}

	public static MessageResult loadMessage(Context context, String param, int pageSize, int page) throws IOException, JSONException {
		return new MessageResult(get(context, "/weshop/user/WsMsgList", "&PageSize=" + pageSize + "&Page=" + page + param));
	}

	/**
	 * The pictures of the set that sourceId names (a set's id, or one of its pictures); other asks
	 * for another set than that one.
	 */
	public static ImageList loadImageList(Context context, String sourceId, boolean other) throws IOException, JSONException {
		return new ImageList(get(context, "/content/Images", "&SourceID=" + UrlHelper.encode(sourceId) + (other ? "&Other=1" : "")));
	}

	/** The photos of the album that item opens. */
	public static ImageList loadAlbum(Context context, ActionItem item) throws IOException, JSONException {
		return new ImageList(get(context, "/content/Album", "&ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&SourceID=" + UrlHelper.encode(item.sourceId) + item.actionParam));
	}

	/** A picture's address: a source without a host is on the server; a width asks for that size (0: as it is). */
	public static String buildImageUrl(Context context, String source, int width, int height) {
		String url = source.startsWith("http") ? source : UrlHelper.getBaseUrl(context, "") + source;
		return width <= 0 ? url : url + (url.contains("?") ? "&" : "?") + "Width=" + width + "&Height=" + height;
	}
}
