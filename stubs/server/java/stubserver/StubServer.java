/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It answers every path the app calls from the request and from its data
 * file (stubs/server/data.json), and keeps what users change while it runs. Every answer is one
 * JSON object with a "StatusInfo" object; stubs/README.md describes the format.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

public final class StubServer {
	/** The port of the app's string server_base_url. */
	public static final int PORT = 8089;
	/** The host the app uploads pictures to (PhotoUploadTask), which the runs' proxy setting sends here. */
	static final String UPLOAD_HOST = "www.shop-host.example";
	/** The order states' names by number: 1 unpaid, 2 paid, 3 shipped, 4 received, 5 evaluated, 6 disputed. */
	private static final String[] ORDER_STATES = { "", "待付款", "待发货", "已发货", "待评价", "已完成", "申诉中" };
	private static StubServer running;

	/** The data file as loaded; what users change is written back into it while it runs. */
	public final JSONObject data;
	/** Every path asked for, with its query, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/** While set, every request is dropped unanswered, as by a server that went away: the app gets an I/O error. */
	public volatile boolean down;
	private final HttpServer server;
	/** The payments asked for so far; each gets the next number. */
	private int payments;

	private StubServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.createContext("/photo/", this::photo);
		server.createContext("/media/", this::media);
		server.start();
	}

	/** Starts the server once; later calls return the running one. */
	public static synchronized StubServer start() throws IOException, JSONException {
		if (running == null) {
			String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
			running = new StubServer(new JSONObject(text));
		}
		return running;
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> query = parse(uri.getRawQuery());
		requests.add((uri.getHost() == null ? "" : "http://" + uri.getHost()) + path + "?" + (uri.getRawQuery() == null ? "" : uri.getRawQuery()));
		if (down) {
			exchange.close();
			return;
		}
		// The runs' proxy setting (http.proxyHost 127.0.0.1, http.proxyPort 8089) brings requests
		// for other hosts here: the fixed upload host is answered, any other dropped as unreachable.
		if (uri.getHost() != null && !uri.getHost().equals(UPLOAD_HOST)) {
			exchange.close();
			return;
		}
		if (path.startsWith("/img/")) {
			picture(exchange, path.substring("/img/".length()));
			return;
		}
		if (path.startsWith("/site/")) {
			sitePage(exchange, path.substring("/site/".length()));
			return;
		}
		JSONObject parts = parts(exchange);
		JSONObject answer;
		try {
			answer = answer(path, query, parts);
		} catch (JSONException e) {
			answer = failure(e.toString());
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized JSONObject answer(String path, Map<String, String> query, JSONObject parts) throws JSONException {
		switch (path) {
		case "/content/Home.aspx":
			return success(new JSONObject(data.getJSONObject("home").toString()));
		case "/content/Page.aspx":
			return byActionId("pages", query);
		case "/content/List.aspx":
			return list(query);
		case "/action/Submit.aspx":
			return submit(query, parts);
		case "/action/Form.aspx":
			return byActionId("forms", query);
		case "/action/Catalog.aspx":
			return catalog(query);
		case "/passport/UserLogin.aspx":
			return userLogin(query);
		case "/passport/UserReg.aspx":
			return userReg(query, parts);
		case "/passport/UserNameEdit.aspx":
			return userNameEdit(query);
		case "/passport/UserPswEdit.aspx":
			return userPswEdit(query);
		case "/content/Html.aspx":
			return htmlPage(query);
		case "/content/Detail.aspx":
			return detailPage(query);
		case "/content/WeiboList.aspx":
			return weiboList(query);
		case "/content/Module.aspx":
			return module(query);
		case "/content/Visit.aspx":
			return visit(query);
		case "/content/Images.aspx":
			return images(query);
		case "/content/Album.aspx":
			return byActionId("albums", query);
		case "/content/Comment.aspx":
			return comments(query);
		case "/content/Item.aspx":
			return item(query);
		case "/content/Share.aspx":
			return share(query);
		case "/action/Task.aspx":
			return namedTask(query);
		case "/passport/UserInfo.aspx":
			return userInfo(query);
		case "/passport/UserLogout.aspx":
			return userLogout(query);
		case "/user/Points.aspx":
		case "/user/SignIn.aspx":
		case "/user/Redeem.aspx":
		case "/user/Coupon.aspx":
		case "/user/Favorite.aspx":
		case "/user/Config.aspx":
			return member(path, query);
		case "/content/share2aiidnew.aspx":
			return shareTo(query);
		case "/utility/Update.aspx":
			return update(query);
		case "/content/NewCheck.aspx":
			return newCheck(query);
		case "/weshop/order/WsOrderList.aspx":
			return orderList(query);
		case "/weshop/order/WsOrderDetail.aspx":
			return orderDetail(query);
		case "/weshop/order/WsOrderLogistic.aspx":
			return orderLogistic(query);
		case "/weshop/order/WsOrderArgue.aspx":
			return orderArgue(query);
		case "/weshop/order/WsOrderFinish.aspx":
			return orderFinish(query);
		case "/api/PicUpload.aspx":
			return picUpload(parts);
		case "/content/Shake.aspx":
			return shake(query);
		case "/weshop/order/WsOrderPay.aspx":
			return orderPay(query.getOrDefault("TIDs", "").matches("[0-9, ]+") ? query.get("TIDs") : query.get("TID"), query);
		case "/pay/PayGet.aspx":
			return orderPay(query.get("SourceID"), query);
		case "/pay/Notify.aspx":
			return payNotice(query);
		case "/weshop/order/WsShopCart.aspx":
			return cart();
		case "/weshop/order/WsShopCartDel.aspx":
			return cartDelete(query);
		case "/weshop/order/WsOrderCartConfirm.aspx":
			return cartConfirm(query);
		case "/weshop/order/WsOrderConfirm.aspx":
			return buyConfirm(query);
		case "/weshop/order/WsOrderCartSubmit.aspx":
			return cartSubmit(query);
		case "/weshop/order/WsOrderSubmit.aspx":
			return buySubmit(query);
		case "/weshop/user/WsReceiverDefault.aspx":
			return defaultReceiver();
		case "/weshop/user/WsReceiverList.aspx":
			return success(new JSONObject().put("Receivers", new JSONArray(data.getJSONArray("receivers").toString())));
		case "/weshop/user/WsReceiverAdd.aspx":
		case "/weshop/user/WsReceiverUpdate.aspx":
			return saveReceiver(query);
		case "/weshop/user/WsCityList.aspx":
			return cityList(query);
		case "/content/CommentAdd.aspx":
			return commentAdd(query);
		case "/weshop/item/WsHistoryAdd.aspx":
			return historyAdd(query);
		case "/weshop/login/WsUserLoginSendPhoneCode.aspx":
			return sendPhoneCode(query);
		case "/weshop/login/WsUserLoginByPhone.aspx":
			return loginByPhone(query);
		case "/weshop/login/WsUserLoginCheck.aspx":
			return loginCheck(query);
		case "/weshop/user/WsMsgLastList.aspx":
			return conversations(query);
		case "/weshop/user/WsMsgList.aspx":
			return chat(query);
		case "/weshop/user/WsMsgAdd.aspx":
			return addMessage(query);
		default:
			return failure("no such path: " + path);
		}
	}

	/**
	 * Page Page (from 1) of the list that ActionID names, in category CategoryID: PageSize rows
	 * (when 0 or absent, the list's own PageSize, else 50) of its FeedItems and of its GridItems,
	 * and PageInfo {Page, PageCount}.
	 */
	private JSONObject list(Map<String, String> query) throws JSONException {
		JSONObject answer = byActionId("lists", query);
		if (answer.getJSONObject("StatusInfo").getBoolean("Success")) {
			answer = category(answer, query.getOrDefault("CategoryID", "0"));
		}
		if (!answer.getJSONObject("StatusInfo").getBoolean("Success")) {
			return answer;
		}
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : answer.optInt("PageSize", 50);
		answer.remove("PageSize");
		int rows = Math.max(pageOf(answer, "FeedItems", page, size), pageOf(answer, "GridItems", page, size));
		return answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (rows + size - 1) / size));
	}

	/** Leaves in answer's FeedItems only the rows whose CategoryID is category; 0 keeps them all. */
	private static void keepCategory(JSONObject answer, int category) throws JSONException {
		JSONArray rows = answer.optJSONArray("FeedItems");
		for (int i = rows == null || category == 0 ? -1 : rows.length() - 1; i >= 0; i--) {
			if (rows.getJSONObject(i).optInt("CategoryID") != category) {
				rows.remove(i);
			}
		}
	}

	/**
	 * The list as category id shows it: the list's entry with the keys of its "Categories" entry
	 * for that id put over its own; the list itself for "0"; an unknown category fails. A list
	 * without "Categories" keeps the rows of that CategoryID.
	 */
	private static JSONObject category(JSONObject list, String id) throws JSONException {
		JSONObject categories = (JSONObject) list.remove("Categories");
		if (categories == null) {
			keepCategory(list, Integer.parseInt(id));
			return list;
		}
		if (id.equals("0")) {
			return list;
		}
		JSONObject category = categories.optJSONObject(id);
		if (category == null) {
			return failure("分类不存在");
		}
		for (Iterator<String> keys = category.keys(); keys.hasNext();) {
			String key = keys.next();
			list.put(key, category.get(key));
		}
		return list;
	}

	/** Leaves page page of size rows in answer's array under key; returns how many rows it had. */
	private static int pageOf(JSONObject answer, String key, int page, int size) throws JSONException {
		JSONArray all = answer.optJSONArray(key);
		if (all == null) {
			return 0;
		}
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
			rows.put(all.get(i));
		}
		answer.put(key, rows);
		return all.length();
	}

	/** The entry for ActionID in data's table; an unknown one fails with data's retryActions. */
	private JSONObject byActionId(String table, Map<String, String> query) throws JSONException {
		JSONObject entry = data.getJSONObject(table).optJSONObject(query.get("ActionID"));
		if (entry == null) {
			return failure("内容不存在", data.getJSONArray("retryActions"));
		}
		return success(new JSONObject(entry.toString()));
	}

	/**
	 * A type-4 action: kept in "submitted" (with its form's values under "Parts"), answered as
	 * data's "submit" entry for its ActionID says.
	 */
	private JSONObject submit(Map<String, String> query, JSONObject parts) throws JSONException {
		data.getJSONArray("submitted").put(new JSONObject(query).put("Parts", parts));
		if (needsLogin(query.get("ActionID")) && userByLogin(query.get("LoginStr")) == null) {
			return failure("请先登录").put("NeedLogin", true);
		}
		if ("402".equals(query.get("ActionID"))) {
			removeRow(query.get("SourceID"));
		}
		if (has(data.getJSONArray("cartActions"), query.get("ActionID")) && !addToCart(query.get("SourceID"))) {
			return failure("商品不存在");
		}
		JSONObject status = data.getJSONObject("submit").optJSONObject(query.get("ActionID"));
		if (status == null) {
			return failure("无法完成此操作");
		}
		return new JSONObject().put("StatusInfo", new JSONObject(status.toString()));
	}

	/**
	 * The options of the form's spinner CataLogID that go with the value CataValue of the spinner
	 * it depends on, from data's "catalogs" by ActionID; none fails.
	 */
	private JSONObject catalog(Map<String, String> query) throws JSONException {
		JSONObject catalogs = data.getJSONObject("catalogs").optJSONObject(query.get("ActionID"));
		JSONObject catalog = catalogs == null ? null : catalogs.optJSONObject(query.get("CataLogID"));
		JSONArray options = catalog == null ? null : catalog.optJSONArray(query.getOrDefault("CataValue", ""));
		if (options == null) {
			return failure("没有可选的项");
		}
		return success(new JSONObject().put("Options", new JSONArray(options.toString())));
	}

	/**
	 * The parts of a multipart request body: a text part's value by its name, a file part as
	 * {FileName, Size, Type}. Empty for any other request.
	 */
	private static JSONObject parts(HttpExchange exchange) throws IOException {
		JSONObject parts = new JSONObject();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.startsWith("multipart/form-data; boundary=")) {
			return parts;
		}
		// ISO-8859-1 keeps every byte as one char, so file parts keep their size
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String boundary = "--" + type.substring("multipart/form-data; boundary=".length());
		try {
			for (String part : body.split(Pattern.quote(boundary))) {
				int end = part.indexOf("\r\n\r\n");
				if (end < 0) {
					continue;
				}
				String head = part.substring(0, end);
				String content = part.substring(end + 4, part.length() - 2);
				String name = field(head, "name");
				String fileName = field(head, "filename");
				if (fileName == null) {
					parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				} else {
					String contentType = head.substring(head.indexOf("Content-Type: ") + "Content-Type: ".length()).trim();
					parts.put(name, new JSONObject().put("FileName", fileName).put("Size", content.length()).put("Type", contentType));
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		return parts;
	}

	/** The value of key="..." in a part's Content-Disposition, or null. */
	private static String field(String head, String key) {
		int start = head.indexOf("; " + key + "=\"");
		if (start < 0) {
			return null;
		}
		start += key.length() + 4;
		return head.substring(start, head.indexOf('"', start));
	}

	/** Whether data's "loginActions" lists the action: it is refused to anyone not logged in. */
	private boolean needsLogin(String actionId) throws JSONException {
		JSONArray ids = data.getJSONArray("loginActions");
		for (int i = 0; i < ids.length(); i++) {
			if (String.valueOf(ids.getInt(i)).equals(actionId)) {
				return true;
			}
		}
		return false;
	}

	/** Logs in: the user must exist and the password match; answers a new login string. */
	private JSONObject userLogin(Map<String, String> query) throws JSONException {
		JSONObject user = user(query.get("u"));
		if (user == null || !user.getString("PassWord").equals(query.get("p"))) {
			return failure("用户名或密码错误");
		}
		return loggedIn(user, "登录成功");
	}

	/** Registers a new user (its password posted) and logs it in; an empty or taken name is refused. */
	private JSONObject userReg(Map<String, String> query, JSONObject parts) throws JSONException {
		String name = query.getOrDefault("UserName", "");
		String password = parts.optString("PassWord", "");
		if (name.isEmpty() || password.isEmpty()) {
			return failure("请填写用户名和密码");
		}
		if (user(name) != null) {
			return failure("用户名已被注册");
		}
		JSONObject user = new JSONObject().put("UserName", name).put("PassWord", password).put("UserEmail", query.getOrDefault("UserEmail", ""));
		data.getJSONArray("users").put(user);
		return loggedIn(user, "注册成功");
	}

	/** Renames the logged-in user once its password is checked; its login string changes too. */
	private JSONObject userNameEdit(Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user == null) {
			return failure("请先登录");
		}
		if (!user.getString("PassWord").equals(query.get("PassWord"))) {
			return failure("密码错误");
		}
		String name = query.getOrDefault("NewUserName", "");
		if (name.isEmpty() || user(name) != null) {
			return failure("该用户名不可用");
		}
		user.put("UserName", name);
		return loggedIn(user, "用户名已修改");
	}

	/** Changes the logged-in user's password once the old one is checked. */
	private JSONObject userPswEdit(Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user == null) {
			return failure("请先登录");
		}
		if (!user.getString("PassWord").equals(query.get("OldPassWord"))) {
			return failure("原密码错误");
		}
		String password = query.getOrDefault("NewPassWord", "");
		if (password.isEmpty()) {
			return failure("新密码不能为空");
		}
		user.put("PassWord", password);
		return success(new JSONObject(), "密码已修改");
	}

	/** Gives the user a new login string, which later requests carry as LoginStr. */
	private JSONObject loggedIn(JSONObject user, String message) throws JSONException {
		String login = UUID.randomUUID().toString().replace("-", "");
		user.put("LoginStr", login);
		return success(new JSONObject().put("LoginStr", login), message);
	}

	/** The user of data's "users" with that name, or null. */
	private JSONObject user(String name) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("UserName").equals(name)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** The user that was given this login string, or null (also for an empty one). */
	private JSONObject userByLogin(String login) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; login != null && !login.isEmpty() && i < users.length(); i++) {
			if (users.getJSONObject(i).optString("LoginStr").equals(login)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** Page Page (from 1) of the comments of ItemID in data's "comments", PageSize (20 when absent) each, and PageInfo. */
	private JSONObject comments(Map<String, String> query) throws JSONException {
		JSONArray all = data.getJSONObject("comments").optJSONArray(query.getOrDefault("ItemID", ""));
		JSONObject answer = new JSONObject().put("Comments", all == null ? new JSONArray() : new JSONArray(all.toString()));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int rows = pageOf(answer, "Comments", page, size);
		return success(answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (rows + size - 1) / size)));
	}

	/** The item of data's "items" that ItemID names, as the action that opens it. */
	private JSONObject item(Map<String, String> query) throws JSONException {
		JSONObject action = data.getJSONObject("items").optJSONObject(query.getOrDefault("ItemID", ""));
		if (action == null) {
			return failure("内容不存在");
		}
		return success(new JSONObject().put("Action", new JSONObject(action.toString())));
	}

	/**
	 * What sharing the article that ActionID names in "pages_html" sends: its title, its first
	 * page's first picture and the first 50 characters of that page's text.
	 */
	private JSONObject share(Map<String, String> query) throws JSONException {
		JSONObject entry = data.getJSONObject("pages_html").optJSONObject(query.get("ActionID"));
		if (entry == null) {
			return failure("内容不存在");
		}
		String html = entry.getJSONArray("Pages").getString(0);
		java.util.regex.Matcher image = Pattern.compile("<img[^>]*src=\"([^\"]*)\"").matcher(html);
		String text = html.replaceAll("<[^>]*>", "").trim();
		return success(new JSONObject().put("Title", entry.getString("Title")).put("ImageUrl", image.find() ? image.group(1) : "")
				.put("Description", text.substring(0, Math.min(50, text.length()))));
	}

	/** Runs the task of data's "tasks" that Name names: its Count goes up by one, and its Message tells the count. */
	private JSONObject namedTask(Map<String, String> query) throws JSONException {
		JSONObject task = data.getJSONObject("tasks").optJSONObject(query.getOrDefault("Name", ""));
		if (task == null) {
			return failure("没有这项任务");
		}
		task.put("Count", task.getInt("Count") + 1);
		return success(new JSONObject(), String.format(task.getString("Message"), task.getInt("Count")));
	}

	/**
	 * A shake on the screen of list ActionID: the list's rows come in turn, each shake the row
	 * after the last one given; each is kept in "shaken". A list without rows fails.
	 */
	private JSONObject shake(Map<String, String> query) throws JSONException {
		JSONObject list = data.getJSONObject("lists").optJSONObject(query.getOrDefault("ActionID", ""));
		JSONArray rows = list == null ? null : list.optJSONArray("FeedItems");
		if (rows == null || rows.length() == 0) {
			return failure("什么也没摇到，再试一次吧");
		}
		JSONArray shaken = data.getJSONArray("shaken");
		int before = 0;
		for (int i = 0; i < shaken.length(); i++) {
			if (shaken.getJSONObject(i).getString("ActionID").equals(query.get("ActionID"))) {
				before++;
			}
		}
		JSONObject row = rows.getJSONObject(before % rows.length());
		shaken.put(new JSONObject().put("ActionID", query.get("ActionID")).put("Title", row.getString("Title")));
		return success(new JSONObject().put("Item", new JSONObject(row.toString())));
	}

	/** The logged-in user's profile; nobody's (an empty name) when no one is logged in. */
	private JSONObject userInfo(Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user == null) {
			return success(new JSONObject().put("UserName", ""));
		}
		return success(new JSONObject().put("UserName", user.getString("UserName")).put("UserEmail", user.optString("UserEmail"))
				.put("Points", user.optInt("Points")));
	}

	/** Logs out: the login string the request carries no longer names its user. */
	private JSONObject userLogout(Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user != null) {
			user.remove("LoginStr");
		}
		return success(new JSONObject(), "已退出登录");
	}

	/**
	 * The member services (/user/), for the logged-in user only: anyone else is refused and
	 * offered data's "loginOffer". The user keeps Points, SignedIn (the day of the last sign-in),
	 * Gifts, Coupons, Favorites and Settings.
	 */
	private JSONObject member(String path, Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user == null) {
			return failure("请先登录", new JSONArray(data.getJSONArray("loginOffer").toString()));
		}
		int points = user.optInt("Points");
		String source = query.getOrDefault("SourceID", "");
		switch (path) {
		case "/user/Points.aspx": {
			JSONArray offers = new JSONArray();
			JSONObject gifts = data.getJSONObject("gifts");
			for (String id : sorted(gifts)) {
				JSONObject gift = gifts.getJSONObject(id);
				offers.put(new JSONObject().put("Type", 200008).put("Title", "兑换" + gift.getString("Title") + "（" + gift.getInt("Points") + "积分）")
						.put("SourceID", id));
			}
			JSONObject answer = success(new JSONObject().put("Points", points), "您现在有" + points + "积分");
			answer.getJSONObject("StatusInfo").put("Actions", offers);
			return answer;
		}
		case "/user/SignIn.aspx": {
			String today = java.time.LocalDate.now().toString();
			if (today.equals(user.optString("SignedIn"))) {
				return failure("今天已经签到过了");
			}
			int gain = data.getJSONObject("signIn").getInt("Points");
			user.put("SignedIn", today).put("Points", points + gain);
			return success(new JSONObject(), "签到成功，获得" + gain + "积分，现有" + (points + gain) + "积分");
		}
		case "/user/Redeem.aspx": {
			JSONObject gift = data.getJSONObject("gifts").optJSONObject(source);
			if (gift == null) {
				return failure("礼品不存在");
			}
			if (points < gift.getInt("Points")) {
				return failure("积分不足，还差" + (gift.getInt("Points") - points) + "积分");
			}
			user.put("Points", points - gift.getInt("Points"));
			list(user, "Gifts").put(gift.getString("Title"));
			return success(new JSONObject(), "已兑换" + gift.getString("Title") + "，剩余" + user.getInt("Points") + "积分");
		}
		case "/user/Coupon.aspx": {
			JSONObject coupon = data.getJSONObject("coupons").optJSONObject(source);
			if (coupon == null) {
				return failure("优惠券不存在");
			}
			if (has(list(user, "Coupons"), source)) {
				return failure("您已经领过这张优惠券了");
			}
			if (coupon.getInt("Count") <= 0) {
				return failure("优惠券已经领完了");
			}
			coupon.put("Count", coupon.getInt("Count") - 1);
			list(user, "Coupons").put(source);
			return success(new JSONObject(), "领取成功：" + coupon.getString("Title") + "，还剩" + coupon.getInt("Count") + "张");
		}
		case "/user/Favorite.aspx": {
			String page = query.get("ZID") + "/" + query.get("ActionID") + "/" + source;
			JSONArray favorites = list(user, "Favorites");
			if (has(favorites, page)) {
				return failure("已经收藏过了");
			}
			favorites.put(page);
			return success(new JSONObject(), "收藏成功，共" + favorites.length() + "条收藏");
		}
		default: {
			JSONObject settings = user.optJSONObject("Settings") == null ? new JSONObject() : user.getJSONObject("Settings");
			for (Map.Entry<String, String> entry : query.entrySet()) {
				if (!List.of("ZID", "ActionID", "SourceID", "LoginStr", "Client").contains(entry.getKey())) {
					settings.put(entry.getKey(), entry.getValue());
				}
			}
			user.put("Settings", settings);
			return success(new JSONObject(), "设置已保存");
		}
		}
	}

	/** The user's array under key, made empty when it has none. */
	private static JSONArray list(JSONObject user, String key) throws JSONException {
		if (user.optJSONArray(key) == null) {
			user.put(key, new JSONArray());
		}
		return user.getJSONArray(key);
	}

	private static boolean has(JSONArray array, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	private static List<String> sorted(JSONObject table) {
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> i = table.keys(); i.hasNext();) {
			keys.add(i.next());
		}
		Collections.sort(keys);
		return keys;
	}

	/**
	 * A set of data's "imageSets": the set that SourceID names, or the set holding that picture;
	 * with Other=1 the set after it (by id, the last followed by the first).
	 */
	private JSONObject images(Map<String, String> query) throws JSONException {
		JSONObject sets = data.getJSONObject("imageSets");
		List<String> ids = new ArrayList<String>();
		for (Iterator<String> keys = sets.keys(); keys.hasNext();) {
			ids.add(keys.next());
		}
		Collections.sort(ids);
		String source = query.getOrDefault("SourceID", "");
		String found = ids.contains(source) ? source : null;
		for (int i = 0; found == null && i < ids.size(); i++) {
			JSONArray images = sets.getJSONObject(ids.get(i)).getJSONArray("Images");
			for (int j = 0; j < images.length(); j++) {
				if (images.getString(j).equals(source)) {
					found = ids.get(i);
				}
			}
		}
		if (found == null) {
			return failure("图片不存在");
		}
		if ("1".equals(query.get("Other"))) {
			found = ids.get((ids.indexOf(found) + 1) % ids.size());
		}
		return success(new JSONObject(sets.getJSONObject(found).toString()).put("SourceID", found));
	}

	/**
	 * A picture: a PNG of the Width and Height asked (120 by 90 unless asked; Height 0: three
	 * quarters of Width), its colour from its name.
	 */
	private void photo(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		requests.add(uri.getPath() + "?" + (uri.getRawQuery() == null ? "" : uri.getRawQuery()));
		Map<String, String> query = parse(uri.getRawQuery());
		int width = Integer.parseInt(query.getOrDefault("Width", "120"));
		int height = Integer.parseInt(query.getOrDefault("Height", "90"));
		// Height 0 asks for the width only: the picture keeps its 4:3 shape.
		height = height > 0 ? height : width * 3 / 4;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int colour = uri.getPath().hashCode() & 0xFFFFFF;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	/**
	 * A sound of data's "media" by its name: a WAV file (8000 samples a second, 8 bits, one
	 * channel) of its Seconds of silence; an unknown name answers 404.
	 */
	private void media(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		requests.add(uri.getPath() + "?");
		JSONObject entry = data.optJSONObject("media").optJSONObject(uri.getPath().substring("/media/".length()));
		if (entry == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		int size = entry.optInt("Seconds") * 8000;
		ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
		wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
		wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
		while (wav.hasRemaining()) {
			wav.put((byte) 0x80);
		}
		send(exchange, "audio/wav", wav.array());
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static JSONObject success(JSONObject answer, String message) throws JSONException {
		return answer.put("StatusInfo", new JSONObject().put("Success", true).put("Message", message));
	}

	/**
	 * Page Page of the article that ActionID names in data's "pages_html": its title, addresses,
	 * actions and that page's HTML. Unless NoOptimize is 1 the pictures are fitted to Width. A
	 * product of data's "products" is answered as its product page.
	 */
	private JSONObject htmlPage(Map<String, String> query) throws JSONException {
		JSONObject product = data.getJSONObject("products").optJSONObject(query.get("ActionID"));
		if (product != null) {
			return productPage(query.get("ActionID"), product);
		}
		JSONObject entry = data.getJSONObject("pages_html").optJSONObject(query.get("ActionID"));
		if (entry == null) {
			return failure("内容不存在", data.getJSONArray("retryActions"));
		}
		JSONArray pages = entry.getJSONArray("Pages");
		int page = query.containsKey("Page") ? Integer.parseInt(query.get("Page")) : 1;
		if (page < 1 || page > pages.length()) {
			return failure("没有更多内容了");
		}
		String content = pages.getString(page - 1);
		if (!"1".equals(query.get("NoOptimize")) && query.containsKey("Width")) {
			content = content.replace("<img ", "<img width=\"" + query.get("Width") + "\" ");
		}
		JSONObject answer = new JSONObject(entry.toString());
		answer.remove("Pages");
		answer.put("Detail", new JSONObject().put("Content", content).put("Page", page).put("PageCount", pages.length()));
		return success(answer);
	}

	/**
	 * The detail page that ActionID names: a post of data's "posts" (its reposts and comments
	 * counted and paged), a person of "people", or else an article as htmlPage answers it.
	 */
	private JSONObject detailPage(Map<String, String> query) throws JSONException {
		String id = query.get("ActionID");
		JSONObject post = data.getJSONObject("posts").optJSONObject(id);
		JSONObject person = data.getJSONObject("people").optJSONObject(id);
		JSONObject content;
		if (post != null) {
			JSONObject header = new JSONObject(post.getJSONObject("Header").toString());
			header.put("CommentCount", post.getJSONArray("Comments").length()).put("ForwardCount", post.getJSONArray("Reposts").length());
			content = new JSONObject().put("Header", header).put("FirstPage", weiboPage(id, post, "Reposts", 1))
					.put("SecondPage", weiboPage(id, post, "Comments", 1))
					.putOpt("PraiseAction", post.optJSONObject("PraiseAction")).putOpt("RepostAction", post.optJSONObject("RepostAction"));
		} else if (person != null) {
			content = new JSONObject()
					.put("Header", new JSONObject().put("Info", person.get("Info")).putOpt("PrimaryButton", person.opt("PrimaryButton"))
							.putOpt("SecondaryButton", person.opt("SecondaryButton")))
					.put("Section", new JSONObject().put("Items", person.get("Feed")).putOpt("MoreAction", person.opt("MoreAction")));
		} else {
			return htmlPage(query);
		}
		JSONObject entry = post != null ? post : person;
		return success(new JSONObject().put("Title", entry.getString("Title"))
				.put("Detail", new JSONObject().put("Content", content).put("Page", 1).put("PageCount", 1)));
	}

	/**
	 * Page page of a post's list (its "Reposts" or "Comments"), the post's PageSize entries a page:
	 * ID (the list, as the app asks for more of it), Page, Items, and NextPage while more are left.
	 */
	private static JSONObject weiboPage(String postId, JSONObject post, String list, int page) throws JSONException {
		JSONArray all = post.getJSONArray(list);
		int size = post.getInt("PageSize");
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
			items.put(all.get(i));
		}
		JSONObject answer = new JSONObject().put("ID", postId + ":" + list).put("Page", page).put("Items", items);
		return page * size < all.length() ? answer.put("NextPage", page + 1) : answer;
	}

	/** Page Page of the post's list that WeiboID names (as "<post's ActionID>:<list>"), as FirstPage. */
	private JSONObject weiboList(Map<String, String> query) throws JSONException {
		String[] id = query.getOrDefault("WeiboID", "").split(":");
		JSONObject post = data.getJSONObject("posts").optJSONObject(id[0]);
		if (post == null || id.length != 2 || !post.has(id[1])) {
			return failure("内容不存在", data.getJSONArray("retryActions"));
		}
		return success(new JSONObject().put("FirstPage", weiboPage(id[0], post, id[1], Integer.parseInt(query.getOrDefault("Page", "1")))));
	}

	/** The newer version that data's "updates" holds for the asking app (Client); none says so. */
	private JSONObject update(Map<String, String> query) throws JSONException {
		JSONObject version = data.getJSONObject("updates").optJSONObject(query.getOrDefault("Client", ""));
		if (version == null) {
			return failure("已是最新版本");
		}
		return success(new JSONObject(version.toString()));
	}

	/**
	 * The entries of data's "newContent" after LastID: their count, the newest one's ID, Content,
	 * ZhuiType and ZhuiID. LastID 0 (an app that never asked) counts none, and learns the newest ID.
	 */
	private JSONObject newCheck(Map<String, String> query) throws JSONException {
		long last = Long.parseLong(query.getOrDefault("LastID", "0"));
		JSONArray entries = data.getJSONArray("newContent");
		JSONObject newest = new JSONObject().put("ID", last);
		int count = 0;
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (entry.getLong("ID") > last) {
				count++;
			}
			if (entry.getLong("ID") > newest.getLong("ID")) {
				newest = entry;
			}
		}
		JSONObject answer = new JSONObject().put("LastID", String.valueOf(newest.getLong("ID"))).put("NewCount", last == 0 ? 0 : count);
		if (last != 0 && count > 0) {
			answer.put("Content", newest.getString("Content")).put("ZhuiType", newest.getInt("ZhuiType")).put("ZhuiID", newest.getInt("ZhuiID"));
		}
		return success(answer);
	}

	/** A web page that a web screen finished showing: kept in "visited". */
	private JSONObject visit(Map<String, String> query) throws JSONException {
		data.getJSONArray("visited").put(new JSONObject().put("Url", query.get("Url")).put("Mode", query.get("Mode")));
		return success(new JSONObject());
	}

	/**
	 * A file of the web site in data's "site", as a browser gets it: a page (.html) as HTML, any
	 * other file as a download; 404 for one not there.
	 */
	private void sitePage(HttpExchange exchange, String name) throws IOException {
		String text;
		synchronized (this) {
			text = data.optJSONObject("site").optString(name, null);
		}
		byte[] body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
		if (name.endsWith(".html")) {
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		} else {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + name);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	/** A picture from stubs/server/img, or 404. */
	private static void picture(HttpExchange exchange, String name) throws IOException {
		Path file = Paths.get("stubs/server/img", name);
		byte[] body = name.contains("/") || !Files.isRegularFile(file) ? null : Files.readAllBytes(file);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	/** Action 402 deletes the list row that carries it: the row whose 402 action has that SourceID. */
	private void removeRow(String sourceId) throws JSONException {
		JSONObject lists = data.getJSONObject("lists");
		for (Iterator<String> keys = lists.keys(); keys.hasNext();) {
			JSONArray rows = lists.getJSONObject(keys.next()).optJSONArray("FeedItems");
			for (int i = rows == null ? -1 : rows.length() - 1; i >= 0; i--) {
				JSONArray actions = rows.getJSONObject(i).optJSONArray("Actions");
				for (int j = 0; actions != null && j < actions.length(); j++) {
					if (actions.getJSONObject(j).optInt("ActionID") == 402 && actions.getJSONObject(j).optString("SourceID").equals(sourceId)) {
						rows.remove(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * A share of the item that ActionItem (its keys as a query) names to the target sharetype of
	 * data's "share" Types: kept in "shared", answered with the form to send it (its text from the
	 * title, the description and the item's share address, the picture imgurl, and a button of
	 * the SendActionID). An item without a share address in "pages_html", or an unknown target,
	 * fails.
	 */
	private JSONObject shareTo(Map<String, String> query) throws JSONException {
		Map<String, String> item = parse(query.getOrDefault("ActionItem", ""));
		JSONObject page = data.getJSONObject("pages_html").optJSONObject(item.getOrDefault("ActionID", ""));
		page = page != null ? page : data.getJSONObject("products").optJSONObject(item.getOrDefault("ActionID", ""));
		String url = page == null ? "" : page.optString("ShareUrl");
		if (url.isEmpty()) {
			return failure("该内容不能分享");
		}
		JSONObject share = data.getJSONObject("share");
		String target = share.getJSONObject("Types").optString(query.getOrDefault("sharetype", ""));
		if (target.isEmpty()) {
			return failure("不支持的分享方式");
		}
		JSONArray shared = data.getJSONArray("shared");
		String image = query.getOrDefault("imgurl", "");
		shared.put(new JSONObject().put("ID", shared.length() + 1).put("Type", Integer.parseInt(query.get("sharetype")))
				.put("ActionID", Integer.parseInt(item.get("ActionID"))).put("Title", query.getOrDefault("title", ""))
				.put("Description", query.getOrDefault("description", "")).put("ImgUrl", image).put("Url", url));
		String text = (query.getOrDefault("title", "") + " " + query.getOrDefault("description", "")).trim() + " " + url;
		JSONArray fields = new JSONArray().put(new JSONObject().put("Type", 1).put("Name", "Content").put("Title", "分享内容").put("Value", text));
		if (!image.isEmpty()) {
			fields.put(new JSONObject().put("Type", 6).put("Name", "Image").put("Title", "").put("SourceID", image));
		}
		JSONObject send = new JSONObject().put("Type", 4).put("Title", "发送").put("ZID", Integer.parseInt(item.getOrDefault("ZID", "0")))
				.put("ActionID", share.getInt("SendActionID")).put("SourceID", String.valueOf(shared.length()))
				.put("ActionParam", "&ShareType=" + query.get("sharetype"));
		return success(new JSONObject().put("Title", "分享到" + target).put("LayoutType", 0).put("Fields", fields)
				.put("Buttons", new JSONArray().put(send)));
	}

	/**
	 * The product page of data's "products" entry id, as the page's content: the item's links, the
	 * product with the products seen before it (data's "history", newest first, six of them, and
	 * how many), its nav links, the first three of its comments (data's "comments" under its
	 * CommentID) with their count and the action that shows them all, and its albums of pictures.
	 */
	private JSONObject productPage(String id, JSONObject product) throws JSONException {
		JSONArray history = data.getJSONArray("history");
		JSONArray seen = new JSONArray();
		int count = 0;
		for (int i = 0; i < history.length(); i++) {
			if (!history.getString(i).equals(id)) {
				count++;
				if (seen.length() < 6) {
					seen.put(historyEntry(history.getString(i)));
				}
			}
		}
		String commentId = String.valueOf(product.getInt("CommentID"));
		JSONArray all = data.getJSONObject("comments").optJSONArray(commentId);
		JSONArray first = new JSONArray();
		for (int i = 0; all != null && i < Math.min(3, all.length()); i++) {
			first.put(all.get(i));
		}
		JSONObject content = new JSONObject()
				.put("Info", new JSONObject().put("ID", Long.parseLong(id)).put("LinkTitle", product.getString("LinkTitle"))
						.put("LinkAction", product.get("LinkAction")).put("ContactAction", product.get("ContactAction")))
				.put("Product", new JSONObject().put("Title", product.getString("Title")).put("Description", product.getString("Description"))
						.put("Price", product.getDouble("Price")).put("Stock", product.getInt("Stock")).put("Currency", product.get("Currency"))
						.put("ImageUrls", product.get("ImageUrls")).put("HasHistory", seen.length() > 0).put("HistoryCount", count)
						.put("HistoryItems", seen))
				.put("NavLinks", product.get("NavLinks")).put("Pictures", product.optJSONArray("Pictures"))
				.put("Comments", new JSONObject().put("TargetID", Long.parseLong(commentId)).put("Count", all == null ? 0 : all.length())
						.put("Items", first).put("MoreAction", new JSONObject().put("Type", 220).put("Title", "全部评论").put("ActionParam", "&ItemID=" + commentId)));
		return success(new JSONObject(product, new String[] { "Title", "ShareUrl" })
				.put("Detail", new JSONObject().put("Content", content).put("Page", 1).put("PageCount", 1)));
	}

	/** Product id as its history entry: title, first picture, price and the action that opens it. */
	private JSONObject historyEntry(String id) throws JSONException {
		JSONObject product = data.getJSONObject("products").getJSONObject(id);
		return new JSONObject().put("Title", product.getString("Title")).put("ImageUrl", product.getJSONArray("ImageUrls").optString(0))
				.put("Price", product.getJSONObject("Currency").getString("Symbol") + String.format("%.2f", product.getDouble("Price")))
				.put("Action", new JSONObject().put("Type", 2).put("Title", product.getString("Title")).put("ZID", 1)
						.put("ActionID", Integer.parseInt(id)).put("ModuleType", 4));
	}

	/** The product ItemID was viewed: it goes first in data's "history"; answers its history entry. */
	private JSONObject historyAdd(Map<String, String> query) throws JSONException {
		String id = query.getOrDefault("ItemID", "");
		if (data.getJSONObject("products").optJSONObject(id) == null) {
			return failure("商品不存在");
		}
		JSONArray history = data.getJSONArray("history");
		JSONArray updated = new JSONArray().put(id);
		for (int i = 0; i < history.length(); i++) {
			if (!history.getString(i).equals(id)) {
				updated.put(history.getString(i));
			}
		}
		data.put("history", updated);
		return success(new JSONObject().put("Entry", historyEntry(id)));
	}

	/**
	 * A comment of the logged-in user on the comments kept under ItemID in data's "comments": it
	 * goes first, with a new ID, the user's UserID (its place in "users", from 1), the time, and
	 * the ReplyID and ReplyUserID it answers (0: none). Anyone else, or an empty comment, is refused.
	 */
	private JSONObject commentAdd(Map<String, String> query) throws JSONException {
		JSONObject user = userByLogin(query.get("LoginStr"));
		if (user == null) {
			return failure("请先登录");
		}
		String text = query.getOrDefault("Content", "").trim();
		if (text.isEmpty()) {
			return failure("评论内容不能为空");
		}
		JSONObject comments = data.getJSONObject("comments");
		String item = query.getOrDefault("ItemID", "");
		JSONArray old = comments.optJSONArray(item);
		JSONArray users = data.getJSONArray("users");
		int userId = 0;
		for (int i = 0; i < users.length(); i++) {
			userId = users.get(i) == user ? i + 1 : userId;
		}
		long id = 1;
		for (int i = 0; old != null && i < old.length(); i++) {
			id = Math.max(id, old.getJSONObject(i).optLong("ID") + 1);
		}
		JSONObject comment = new JSONObject().put("ID", id).put("UserID", userId).put("UserName", user.getString("UserName")).put("Content", text)
				.put("Time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
				.put("ReplyID", Long.parseLong(query.getOrDefault("ReplyID", "0"))).put("ReplyUserID", Long.parseLong(query.getOrDefault("ReplyUserID", "0")));
		JSONArray updated = new JSONArray().put(comment);
		for (int i = 0; old != null && i < old.length(); i++) {
			updated.put(old.get(i));
		}
		comments.put(item, updated);
		return success(new JSONObject().put("Comment", comment), "评论成功");
	}

	/**
	 * The module page that ModuleID names, as data's "modules" holds it; an unknown one fails as
	 * a list does.
	 */
	private JSONObject module(Map<String, String> query) throws JSONException {
		JSONObject entry = data.getJSONObject("modules").optJSONObject(query.get("ModuleID"));
		if (entry == null) {
			return failure("内容不存在", data.getJSONArray("retryActions"));
		}
		return success(new JSONObject(entry.toString()));
	}

	/**
	 * A payment through channel PayType of the orders in data's "orders" that tids (comma-separated
	 * TIDs) names: each records the channel and the payment's number, and stays unpaid until the
	 * billing service reports the payment. The answer: OrderNo, the order string the channel's plugin
	 * takes (out_trade_no the payment's number, total_fee the orders' sum, notify_url where the
	 * service reports), OrderID (the payment's number) and TIDs. An unknown or paid order fails.
	 */
	private JSONObject orderPay(String tids, Map<String, String> query) throws JSONException {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		double total = 0;
		for (String tid : String.valueOf(tids).split(",")) {
			JSONObject order = order(tid.trim());
			if (order == null) {
				return failure("订单不存在");
			}
			if (order.optBoolean("Paid")) {
				return failure("订单已付款");
			}
			orders.add(order);
			total += order.getDouble("Total");
		}
		String payNo = "P" + (++payments);
		for (JSONObject order : orders) {
			order.put("PayType", Integer.parseInt(query.get("PayType"))).put("PayNo", payNo);
		}
		JSONObject first = orders.get(0);
		String subject = goodsText(first.has("Title") ? first : first.getJSONArray("Items").getJSONObject(0), "Title") + (orders.size() > 1 ? "等" + orders.size() + "笔订单" : "");
		String info = "partner=\"stub\"&out_trade_no=\"" + payNo + "\"&subject=\"" + subject + "\"&total_fee=\""
				+ String.format("%.2f", total) + "\"&notify_url=\"http://127.0.0.1:" + PORT + "/pay/Notify.aspx\"";
		return success(new JSONObject().put("OrderNo", info).put("OrderID", payNo).put("TIDs", tids));
	}

	/** The order of data's "orders" with that TID, or null. */
	private JSONObject order(String tid) throws JSONException {
		JSONArray orders = data.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (String.valueOf(orders.getJSONObject(i).get("TID")).equals(tid)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	/** The shop's item of data's "shopItems" by its id, or null. */
	private JSONObject shopItem(Object id) throws JSONException {
		return data.getJSONObject("shopItems").optJSONObject(String.valueOf(id));
	}

	/** Puts the shop item into the cart: one more of it, or a new entry of one. False for an unknown item. */
	private boolean addToCart(String itemId) throws JSONException {
		if (shopItem(itemId) == null) {
			return false;
		}
		JSONArray cart = data.getJSONArray("cart");
		int next = 1;
		for (int i = 0; i < cart.length(); i++) {
			JSONObject entry = cart.getJSONObject(i);
			if (String.valueOf(entry.getInt("ItemID")).equals(itemId)) {
				entry.put("Count", entry.getInt("Count") + 1);
				return true;
			}
			next = Math.max(next, entry.getInt("CartID") + 1);
		}
		cart.put(new JSONObject().put("CartID", next).put("ItemID", Integer.parseInt(itemId)).put("Count", 1));
		return true;
	}

	/** The cart: each entry with its item's title, spec, price and shop, and the total. */
	private JSONObject cart() throws JSONException {
		JSONArray items = new JSONArray();
		double total = 0;
		JSONArray cart = data.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			JSONObject entry = cart.getJSONObject(i);
			JSONObject item = shopItem(entry.getInt("ItemID"));
			items.put(new JSONObject().put("CartID", entry.getInt("CartID")).put("ItemID", entry.getInt("ItemID")).put("Title", item.getString("Title"))
					.put("Spec", item.getString("Spec")).put("Price", item.getDouble("Price")).put("Count", entry.getInt("Count"))
					.put("ShopName", data.getJSONObject("shops").getJSONObject(item.getString("ShopID")).getString("Name")));
			total += item.getDouble("Price") * entry.getInt("Count");
		}
		return success(new JSONObject().put("Items", items).put("Total", total).put("CurrencySymbol", "¥"));
	}

	/** Takes the entry cartid out of the cart. */
	private JSONObject cartDelete(Map<String, String> query) throws JSONException {
		JSONArray cart = data.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			if (String.valueOf(cart.getJSONObject(i).getInt("CartID")).equals(query.get("cartid"))) {
				cart.remove(i);
				return success(new JSONObject());
			}
		}
		return failure("该商品已不在购物车中");
	}

	/** The cart entries whose ids CartID lists (comma-separated), or null when one is not in the cart. */
	private List<JSONObject> cartEntries(String ids) throws JSONException {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		JSONArray cart = data.getJSONArray("cart");
		for (String id : ids.split(",")) {
			JSONObject found = null;
			for (int i = 0; i < cart.length(); i++) {
				if (String.valueOf(cart.getJSONObject(i).getInt("CartID")).equals(id)) {
					found = cart.getJSONObject(i);
				}
			}
			if (found == null) {
				return null;
			}
			entries.add(found);
		}
		return entries;
	}

	/**
	 * An order to confirm, of the entries {ItemID, Count}: by shop, a shop row {ShopID, ShopName,
	 * Total, SellerUID} and the rows of its items {ItemID, Title, Count, Subtitle, Spec, SellerUID
	 * and the item's Note, Gift and Extras}; the total with each shop's freight; the user's default
	 * receiver; a new OrderIdentity; the action that goes on shopping.
	 */
	private JSONObject confirm(List<JSONObject> entries) throws JSONException {
		Map<String, JSONArray> shops = new LinkedHashMap<String, JSONArray>();
		for (JSONObject entry : entries) {
			String shop = shopItem(entry.getInt("ItemID")).getString("ShopID");
			shops.computeIfAbsent(shop, k -> new JSONArray()).put(entry);
		}
		JSONArray rows = new JSONArray();
		double total = 0;
		double freight = 0;
		for (Map.Entry<String, JSONArray> shopEntries : shops.entrySet()) {
			JSONObject shop = data.getJSONObject("shops").getJSONObject(shopEntries.getKey());
			JSONObject shopRow = new JSONObject().put("ShopID", Integer.parseInt(shopEntries.getKey())).put("ShopName", shop.getString("Name"))
					.put("SellerUID", shop.getLong("SellerUID"));
			rows.put(shopRow);
			double shopTotal = 0;
			for (int i = 0; i < shopEntries.getValue().length(); i++) {
				JSONObject entry = shopEntries.getValue().getJSONObject(i);
				JSONObject item = shopItem(entry.getInt("ItemID"));
				JSONObject row = new JSONObject().put("ItemID", entry.getInt("ItemID")).put("Title", item.getString("Title"))
						.put("Count", entry.getInt("Count")).put("Subtitle", String.format("¥%.2f", item.getDouble("Price")))
						.put("Spec", new JSONArray().put(new JSONObject().put("Name", "规格").put("Value", item.getString("Spec"))))
						.put("SellerUID", shop.getLong("SellerUID"));
				for (String key : new String[] {"Note", "Gift", "Extras"}) {
					row.putOpt(key, item.opt(key));
				}
				rows.put(row);
				shopTotal += item.getDouble("Price") * entry.getInt("Count");
			}
			shopRow.put("Total", shopTotal);
			total += shopTotal;
			freight += shop.getDouble("Freight");
		}
		return success(new JSONObject().put("Rows", rows).put("Total", total + freight).put("Freight", freight).put("Discount", 0)
				.put("CurrencySymbol", "¥").put("HasReceiver", data.getJSONArray("receivers").length() > 0)
				.putOpt("Receiver", defaultReceiver().opt("Receiver")).put("OrderIdentity", UUID.randomUUID().toString().replace("-", ""))
				.put("Action", new JSONObject(data.getJSONObject("shopAction").toString())));
	}

	/** The order to confirm of the cart entries CartID. */
	private JSONObject cartConfirm(Map<String, String> query) throws JSONException {
		List<JSONObject> entries = cartEntries(query.getOrDefault("CartID", ""));
		return entries == null ? failure("购物车中没有这些商品") : confirm(entries);
	}

	/** The order to confirm of BuyCount of the item ItemId, with Item {ItemID, SkuID, Price, Stock, Count} and the delivery choices. */
	private JSONObject buyConfirm(Map<String, String> query) throws JSONException {
		JSONObject item = shopItem(query.get("ItemId"));
		if (item == null) {
			return failure("商品不存在");
		}
		int count = Integer.parseInt(query.getOrDefault("BuyCount", "1"));
		JSONObject answer = confirm(Collections.singletonList(new JSONObject().put("ItemID", Integer.parseInt(query.get("ItemId"))).put("Count", count)));
		return answer.put("Delivers", new JSONObject(data.getJSONObject("delivers").toString())).put("Item", new JSONObject()
				.put("ItemID", Integer.parseInt(query.get("ItemId"))).put("SkuID", Long.parseLong(query.getOrDefault("SkuId", "0")))
				.put("Price", String.format("%.2f", item.getDouble("Price"))).put("Stock", item.getInt("Stock")).put("Count", count));
	}

	/**
	 * What every order needs: a saved receiver ReceiverId and an OrderIdentity not used before;
	 * null when both hold, else the refusal.
	 */
	private JSONObject orderRefused(Map<String, String> query) throws JSONException {
		if (receiver(query.getOrDefault("ReceiverId", "")) == null) {
			return failure("请选择收货地址");
		}
		JSONArray orders = data.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).optString("OrderIdentity").equals(query.getOrDefault("OrderIdentity", ""))) {
				return failure("订单已提交，请勿重复提交");
			}
		}
		return null;
	}

	/** The billing service reports payment out_trade_no: with trade_status TRADE_SUCCESS its orders are paid. */
	private JSONObject payNotice(Map<String, String> query) throws JSONException {
		JSONArray orders = data.getJSONArray("orders");
		int found = 0;
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("PayNo").equals(query.get("out_trade_no"))) {
				order.put("Paid", "TRADE_SUCCESS".equals(query.get("trade_status")));
				found++;
			}
		}
		return found == 0 ? failure("没有这笔付款") : success(new JSONObject());
	}

	/**
	 * A new order of one shop, kept in "orders" unpaid: TID, OrderIdentity, ShopID, SellerUID,
	 * Items {ItemID, Count, Price}, Total (with the shop's freight), ReceiverID, Remark, Deliver.
	 */
	private JSONObject newOrder(Map<String, String> query, String shopId, JSONArray items, String remark, String deliver) throws JSONException {
		JSONObject shop = data.getJSONObject("shops").getJSONObject(shopId);
		double total = shop.getDouble("Freight");
		for (int i = 0; i < items.length(); i++) {
			total += items.getJSONObject(i).getDouble("Price") * items.getJSONObject(i).getInt("Count");
		}
		JSONArray orders = data.getJSONArray("orders");
		JSONObject order = new JSONObject().put("TID", 1001 + orders.length()).put("OrderIdentity", query.get("OrderIdentity"))
				.put("ShopID", Integer.parseInt(shopId)).put("SellerUID", shop.getLong("SellerUID")).put("Items", items).put("Total", total)
				.put("ReceiverID", Long.parseLong(query.get("ReceiverId"))).put("Remark", remark).put("Deliver", deliver).put("Paid", false);
		orders.put(order);
		return order;
	}

	/**
	 * Orders the cart entries CartID: an order for each shop, with the remark that
	 * sellerComment_<ShopID> gives it; the entries leave the cart. Answers NeedPay and the orders'
	 * TIDs, comma-separated.
	 */
	private JSONObject cartSubmit(Map<String, String> query) throws JSONException {
		List<JSONObject> entries = cartEntries(query.getOrDefault("CartID", ""));
		JSONObject refused = entries == null ? failure("购物车中没有这些商品") : orderRefused(query);
		if (refused != null) {
			return refused;
		}
		Map<String, JSONArray> shops = new LinkedHashMap<String, JSONArray>();
		for (JSONObject entry : entries) {
			JSONObject item = shopItem(entry.getInt("ItemID"));
			shops.computeIfAbsent(item.getString("ShopID"), k -> new JSONArray())
					.put(new JSONObject().put("ItemID", entry.getInt("ItemID")).put("Count", entry.getInt("Count")).put("Price", item.getDouble("Price")));
		}
		List<String> tids = new ArrayList<String>();
		for (Map.Entry<String, JSONArray> shop : shops.entrySet()) {
			tids.add(String.valueOf(newOrder(query, shop.getKey(), shop.getValue(), query.getOrDefault("sellerComment_" + shop.getKey(), ""), "").getInt("TID")));
		}
		JSONArray cart = data.getJSONArray("cart");
		for (int i = cart.length() - 1; i >= 0; i--) {
			if (entries.contains(cart.getJSONObject(i))) {
				cart.remove(i);
			}
		}
		return success(new JSONObject().put("NeedPay", true).put("TIDs", String.join(",", tids)));
	}

	/**
	 * Orders BuyCount of the item ItemId, at most its stock, which it takes; deliver "cod" (cash
	 * on delivery) needs no payment. Answers NeedPay and the order's TID.
	 */
	private JSONObject buySubmit(Map<String, String> query) throws JSONException {
		JSONObject item = shopItem(query.get("ItemId"));
		if (item == null) {
			return failure("商品不存在");
		}
		int count = Integer.parseInt(query.getOrDefault("BuyCount", "0"));
		JSONObject refused = count < 1 || count > item.getInt("Stock") ? failure("库存不足") : orderRefused(query);
		if (refused != null) {
			return refused;
		}
		item.put("Stock", item.getInt("Stock") - count);
		String deliver = query.getOrDefault("deliver", "");
		JSONObject order = newOrder(query, item.getString("ShopID"), new JSONArray().put(new JSONObject().put("ItemID", Integer.parseInt(query.get("ItemId")))
				.put("Count", count).put("Price", item.getDouble("Price"))), query.getOrDefault("BuyComment", ""), deliver);
		return success(new JSONObject().put("NeedPay", !deliver.equals("cod")).put("TID", order.getInt("TID")));
	}

	/** The saved receiver of that id, or null. */
	private JSONObject receiver(String id) throws JSONException {
		JSONArray receivers = data.getJSONArray("receivers");
		for (int i = 0; i < receivers.length(); i++) {
			if (String.valueOf(receivers.getJSONObject(i).getLong("ID")).equals(id)) {
				return receivers.getJSONObject(i);
			}
		}
		return null;
	}

	/** The default receiver (the first saved when none is), without Receiver when none is saved. */
	private JSONObject defaultReceiver() throws JSONException {
		JSONArray receivers = data.getJSONArray("receivers");
		JSONObject found = receivers.length() > 0 ? receivers.getJSONObject(0) : null;
		for (int i = 0; i < receivers.length(); i++) {
			if (receivers.getJSONObject(i).getBoolean("IsDefault")) {
				found = receivers.getJSONObject(i);
			}
		}
		return success(new JSONObject().putOpt("Receiver", found == null ? null : new JSONObject(found.toString())));
	}

	/** The region of that id among regions, or null. */
	private static JSONObject region(JSONArray regions, String id) throws JSONException {
		for (int i = 0; regions != null && i < regions.length(); i++) {
			if (String.valueOf(regions.getJSONObject(i).getInt("ID")).equals(id)) {
				return regions.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Adds a receiver, or with ReceiverId changes that one: Province, City and District must be a
	 * district of a city of a province of data's "regions", receiverName and mobileNumber given.
	 * The full Address is the region's names and the street (address). The first receiver, or one
	 * with IsDefault true, becomes the one default. Answers ReceiverID.
	 */
	private JSONObject saveReceiver(Map<String, String> query) throws JSONException {
		JSONObject province = region(data.getJSONArray("regions"), query.get("Province"));
		JSONObject city = province == null ? null : region(province.optJSONArray("Cities"), query.get("City"));
		JSONObject district = city == null ? null : region(city.optJSONArray("Cities"), query.get("District"));
		if (district == null) {
			return failure("请选择所在地区");
		}
		if (query.getOrDefault("receiverName", "").isEmpty() || query.getOrDefault("mobileNumber", "").isEmpty()) {
			return failure("请填写收货人姓名和手机号码");
		}
		JSONArray receivers = data.getJSONArray("receivers");
		JSONObject receiver = new JSONObject();
		if (query.containsKey("ReceiverId")) {
			receiver = receiver(query.get("ReceiverId"));
			if (receiver == null) {
				return failure("收货地址不存在");
			}
		} else {
			long next = 1;
			for (int i = 0; i < receivers.length(); i++) {
				next = Math.max(next, receivers.getJSONObject(i).getLong("ID") + 1);
			}
			receivers.put(receiver.put("ID", next).put("IsDefault", false));
		}
		boolean isDefault = Boolean.parseBoolean(query.get("IsDefault")) || receivers.length() == 1;
		for (int i = 0; isDefault && i < receivers.length(); i++) {
			receivers.getJSONObject(i).put("IsDefault", false);
		}
		receiver.put("IsDefault", isDefault || receiver.getBoolean("IsDefault")).put("Name", query.get("receiverName"))
				.put("Mobile", query.get("mobileNumber")).put("Phone", query.getOrDefault("phoneNumber", ""))
				.put("AreaCode", query.getOrDefault("areaCode", "")).put("PhoneExt", query.getOrDefault("phoneExt", ""))
				.put("Province", province.getInt("ID")).put("City", city.getInt("ID")).put("District", district.getInt("ID"))
				.put("ProvinceName", province.getString("Name")).put("CityName", city.getString("Name")).put("DistrictName", district.getString("Name"))
				.put("Street", query.getOrDefault("address", "")).put("PostCode", query.getOrDefault("postCode", ""))
				.put("Address", province.getString("Name") + " " + city.getString("Name") + " " + district.getString("Name") + " " + query.getOrDefault("address", ""));
		return success(new JSONObject().put("ReceiverID", receiver.getLong("ID")));
	}

	/** The regions of level Level (1 the provinces, 2 the cities, 3 the districts) of data's "regions", each with the regions under it. */
	private JSONObject cityList(Map<String, String> query) throws JSONException {
		JSONArray level = data.getJSONArray("regions");
		for (int n = Integer.parseInt(query.getOrDefault("Level", "1")); n > 1; n--) {
			JSONArray below = new JSONArray();
			for (int i = 0; i < level.length(); i++) {
				JSONArray cities = level.getJSONObject(i).optJSONArray("Cities");
				for (int j = 0; cities != null && j < cities.length(); j++) {
					below.put(cities.get(j));
				}
			}
			level = below;
		}
		return success(new JSONObject().put("Cities", new JSONArray(level.toString())));
	}

	/**
	 * Page Page (from 1) of the orders, newest (highest TID) first, PageSize (20 when absent) each,
	 * only those in State unless it is 0 and only those with goods: each as its list row, and PageInfo.
	 */
	private JSONObject orderList(Map<String, String> query) throws JSONException {
		List<JSONObject> orders = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray("orders");
		int state = Integer.parseInt(query.getOrDefault("State", "0"));
		for (int i = 0; i < all.length(); i++) {
			// an order without goods (one only to pay) has no row
			if (all.getJSONObject(i).has("Items") && (state == 0 || orderState(all.getJSONObject(i)) == state)) {
				orders.add(all.getJSONObject(i));
			}
		}
		orders.sort((a, b) -> b.optInt("TID") - a.optInt("TID"));
		JSONArray rows = new JSONArray();
		for (JSONObject order : orders) {
			JSONArray goods = order.getJSONArray("Items");
			int count = 0;
			for (int i = 0; i < goods.length(); i++) {
				count += goods.getJSONObject(i).getInt("Count");
			}
			rows.put(new JSONObject().put("OrderNo", String.valueOf(order.getInt("TID"))).put("ShopName", shopName(order))
					.put("StateText", ORDER_STATES[orderState(order)]).put("Title", goodsText(goods.getJSONObject(0), "Title"))
					.put("ImageUrl", goodsText(goods.getJSONObject(0), "ImageUrl")).put("Count", count)
					.put("Total", String.format("¥%.2f", order.getDouble("Total"))).put("Time", order.optString("Time"))
					.put("Action", orderAction(243, "订单详情", order, "")));
		}
		JSONObject answer = new JSONObject().put("Orders", rows);
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int count = pageOf(answer, "Orders", page, size);
		return success(answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (count + size - 1) / size)));
	}

	/**
	 * The order OrderID: a row for each goods (its action, picture, badge, title, spec, price,
	 * count and the actions its state allows) and the summary row, the summary, the totals and
	 * the order's actions, as its state allows them.
	 */
	private JSONObject orderDetail(Map<String, String> query) throws JSONException {
		JSONObject order = order(query);
		if (order == null) {
			return failure("订单不存在");
		}
		int state = orderState(order);
		JSONArray rows = new JSONArray();
		JSONArray goods = order.getJSONArray("Items");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject entry = goods.getJSONObject(i);
			String itemParam = "&ItemID=" + entry.optInt("ItemID");
			JSONArray actions = new JSONArray();
			if (state >= 2 && state <= 4) {
				actions.put(orderAction(245, "申请退款", order, itemParam));
			}
			if (state == 4) {
				actions.put(orderAction(247, "评价晒单", order, itemParam));
			}
			JSONObject detail = entry.has("Action") ? entry.getJSONObject("Action")
					: new JSONObject().put("Type", 2).put("Title", goodsText(entry, "Title")).put("ZID", 1).put("ActionID", entry.optInt("ItemID")).put("ModuleType", 4);
			rows.put(new JSONObject().put("Detail", detail).put("ImageUrl", goodsText(entry, "ImageUrl")).put("Badge", goodsText(entry, "Badge"))
					.put("Title", goodsText(entry, "Title")).put("Subtitle", goodsText(entry, "Spec"))
					.put("Price", new JSONObject().put("Value", entry.getDouble("Price")).put("Symbol", "¥")).put("Amount", entry.getInt("Count"))
					.put("Actions", actions));
		}
		rows.put(new JSONObject());
		JSONArray actions = new JSONArray();
		if (state == 4) {
			actions.put(orderAction(247, "评价订单", order, ""));
		}
		if (order.has("Logistic")) {
			actions.put(orderAction(246, "查看物流", order, ""));
		}
		if (state == 3 || state == 4) {
			actions.put(orderAction(244, "投诉卖家", order, ""));
		}
		return success(new JSONObject().put("Items", rows)
				.put("Summary", new JSONObject().put("Title", "订单号：" + order.getInt("TID"))
						.put("Subtitle", ORDER_STATES[state] + (order.has("Time") ? " · " + order.getString("Time") : ""))
						.put("Note", "收货人：" + order.optString("Receiver")))
				.put("Totals", new JSONObject().put("Label", "实付款").put("Value", String.format("¥%.2f", order.getDouble("Total"))))
				.put("Actions", actions));
	}

	/** The parcel of the order OrderID: its carrier, number and records, the newest first. */
	private JSONObject orderLogistic(Map<String, String> query) throws JSONException {
		JSONObject order = order(query);
		if (order == null || !order.has("Logistic")) {
			return failure("该订单还没有发货");
		}
		JSONObject logistic = new JSONObject(order.getJSONObject("Logistic").toString());
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (int i = 0; i < logistic.getJSONArray("Records").length(); i++) {
			records.add(logistic.getJSONArray("Records").getJSONObject(i));
		}
		records.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
		return success(new JSONObject().put("Logistic", logistic.put("Records", new JSONArray(records))));
	}

	/**
	 * A dispute about the order OrderID (about its goods ItemID when given), with the reason msg:
	 * a paid order not yet evaluated goes to state 6 and keeps the dispute under Argue.
	 */
	private JSONObject orderArgue(Map<String, String> query) throws JSONException {
		JSONObject order = order(query);
		if (order == null) {
			return failure("订单不存在");
		}
		int state = orderState(order);
		if (state < 2 || state > 4) {
			return failure("该订单现在不能申诉");
		}
		String message = query.getOrDefault("msg", "").trim();
		if (message.isEmpty()) {
			return failure("请写下申诉的理由");
		}
		order.put("State", 6).put("Argue", new JSONObject().put("Msg", message).put("ItemID", query.getOrDefault("ItemID", "")).put("From", state));
		return success(new JSONObject(), "申诉已提交，请等待处理");
	}

	/**
	 * The evaluation of the order OrderID: a received order (state 4) keeps the remark msg and the
	 * pictures PicIds (ids that uploads gave, comma-separated) under Evaluation and is done (5).
	 */
	private JSONObject orderFinish(Map<String, String> query) throws JSONException {
		JSONObject order = order(query);
		if (order == null) {
			return failure("订单不存在");
		}
		if (orderState(order) != 4) {
			return failure("该订单现在不能评价");
		}
		JSONArray pictures = new JSONArray();
		for (String id : query.getOrDefault("PicIds", "").split(",")) {
			if (id.isEmpty()) {
				continue;
			}
			if (upload(id) == null) {
				return failure("图片不存在：" + id);
			}
			pictures.put(id);
		}
		order.put("State", 5).put("Evaluation", new JSONObject().put("Msg", query.getOrDefault("msg", "")).put("PicIds", pictures));
		return success(new JSONObject(), "评价成功");
	}

	/**
	 * The pictures uploaded (each a file part, named by the app's id for it): each gets an id and
	 * is kept in uploads; answers the ids (Ids) and the parts' names (Names). An empty file fails.
	 */
	private JSONObject picUpload(JSONObject parts) throws JSONException {
		JSONArray uploads = data.getJSONArray("uploads");
		JSONArray ids = new JSONArray();
		JSONArray names = new JSONArray();
		for (Iterator<String> it = parts.keys(); it.hasNext();) {
			String name = it.next();
			JSONObject file = parts.optJSONObject(name);
			if (file == null) {
				continue;
			}
			if (file.getInt("Size") == 0) {
				return failure("图片是空的");
			}
			String id = String.valueOf(9001 + uploads.length());
			uploads.put(new JSONObject(file.toString()).put("ID", id).put("Name", name));
			ids.put(id);
			names.put(name);
		}
		if (ids.length() == 0) {
			return failure("没有收到图片");
		}
		return success(new JSONObject().put("Ids", ids).put("Names", names));
	}

	/** The upload of that id, or null. */
	private JSONObject upload(String id) throws JSONException {
		JSONArray uploads = data.getJSONArray("uploads");
		for (int i = 0; i < uploads.length(); i++) {
			if (uploads.getJSONObject(i).getString("ID").equals(id)) {
				return uploads.getJSONObject(i);
			}
		}
		return null;
	}

	/** The order of "orders" whose TID is the query's OrderID, or null. */
	private JSONObject order(Map<String, String> query) throws JSONException {
		JSONArray orders = data.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (String.valueOf(orders.getJSONObject(i).getInt("TID")).equals(query.get("OrderID"))) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	/** An order's state: its State once it has one, else 2 when Paid, 1 when not. */
	private static int orderState(JSONObject order) {
		return order.has("State") ? order.optInt("State") : order.optBoolean("Paid") ? 2 : 1;
	}

	/** An action of type on the order, its parameters OrderID and extra. */
	private static JSONObject orderAction(int type, String title, JSONObject order, String extra) throws JSONException {
		return new JSONObject().put("Type", type).put("Title", title).put("ActionParam", "&OrderID=" + order.getInt("TID") + extra);
	}

	/** The name of the order's shop: its ShopName, else that of data's shops entry for its ShopID. */
	private String shopName(JSONObject order) throws JSONException {
		JSONObject shops = data.optJSONObject("shops");
		JSONObject shop = order.has("ShopName") || shops == null ? null : shops.optJSONObject(String.valueOf(order.optInt("ShopID")));
		return shop == null ? order.optString("ShopName") : shop.optString("Name");
	}

	/** A text of an order's goods: its own, else that of data's shopItems entry for its ItemID. */
	private String goodsText(JSONObject entry, String key) throws JSONException {
		JSONObject items = data.optJSONObject("shopItems");
		JSONObject item = entry.has(key) || items == null ? null : items.optJSONObject(String.valueOf(entry.optInt("ItemID")));
		return item == null ? entry.optString(key) : item.optString(key);
	}

	/** Issues a new six-digit code for an 11-digit phone, kept in phoneLogin's Codes (the one before goes). */
	private JSONObject sendPhoneCode(Map<String, String> query) throws JSONException {
		String phone = query.getOrDefault("phone", "");
		if (!phone.matches("[0-9]{11}")) {
			return failure("手机号码格式不正确");
		}
		String code = String.format("%06d", new java.util.Random().nextInt(1000000));
		data.getJSONObject("phoneLogin").getJSONObject("Codes").put(phone, code);
		return success(new JSONObject(), "验证码已发送");
	}

	/**
	 * Logs in by the code issued to the phone, which is then used up: the phone's user (made the
	 * first time, named by the phone) gets a new login string, answered as the Session.
	 */
	private JSONObject loginByPhone(Map<String, String> query) throws JSONException {
		String phone = query.getOrDefault("phone", "");
		JSONObject codes = data.getJSONObject("phoneLogin").getJSONObject("Codes");
		if (!codes.has(phone)) {
			return failure("请先获取验证码");
		}
		if (!codes.getString(phone).equals(query.get("code"))) {
			return failure("验证码错误");
		}
		codes.remove(phone);
		JSONObject user = user(phone);
		if (user == null) {
			user = new JSONObject().put("UserName", phone).put("PassWord", UUID.randomUUID().toString()).put("Phone", phone);
			data.getJSONArray("users").put(user);
		}
		String session = UUID.randomUUID().toString().replace("-", "");
		user.put("LoginStr", session);
		return success(new JSONObject().put("Session", session), "登录成功");
	}

	/** The login check: the session of the request's login ("" for none) and the login screen's links. */
	private JSONObject loginCheck(Map<String, String> query) throws JSONException {
		JSONObject links = data.getJSONObject("phoneLogin");
		return success(new JSONObject().put("Session", userByLogin(query.get("LoginStr")) == null ? "" : query.get("LoginStr"))
				.put("PrimaryLinkUrl", links.getString("PrimaryLinkUrl")).put("SecondaryLinkUrl", links.getString("SecondaryLinkUrl")));
	}

	/**
	 * Page Page (from 1) of the conversations, PageSize (20 when absent) each: the contacts of
	 * data's "contacts" with messages, the latest message first, each with its name, avatar,
	 * unread count and last message.
	 */
	private JSONObject conversations(Map<String, String> query) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONObject contacts = data.getJSONObject("contacts");
		for (Iterator<String> ids = contacts.keys(); ids.hasNext();) {
			String id = ids.next();
			JSONObject contact = contacts.getJSONObject(id);
			JSONArray messages = contact.getJSONArray("Messages");
			if (messages.length() > 0) {
				JSONObject last = messages.getJSONObject(messages.length() - 1);
				rows.add(new JSONObject().put("ID", Long.parseLong(id)).put("Title", contact.getString("Name")).put("Avatar", contact.getString("Avatar"))
						.put("UnreadCount", contact.getInt("Unread")).put("Content", last.getString("Content")).put("Time", last.getString("Time")));
			}
		}
		rows.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
		JSONObject answer = new JSONObject().put("Items", new JSONArray(rows));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int count = pageOf(answer, "Items", page, size);
		return success(answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (count + size - 1) / size)));
	}

	/**
	 * Page Page (from 1) of the chat with the contact toUID, PageSize (10 when absent) messages
	 * each, the newest first; with the contact, the parameters that send it a message, and the
	 * goods of data's "chatGoods" that its messages name. Page 1 marks the chat read.
	 */
	private JSONObject chat(Map<String, String> query) throws JSONException {
		String id = query.getOrDefault("toUID", "");
		JSONObject contact = data.getJSONObject("contacts").optJSONObject(id);
		if (contact == null) {
			return failure("联系人不存在");
		}
		JSONArray all = contact.getJSONArray("Messages");
		JSONArray newest = new JSONArray();
		JSONArray goods = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			newest.put(chatMessage(contact, all.getJSONObject(i)));
			JSONObject item = data.getJSONObject("chatGoods").optJSONObject(String.valueOf(all.getJSONObject(i).getLong("GoodsID")));
			if (item != null) {
				goods.put(new JSONObject(item.toString()).put("ID", all.getJSONObject(i).getLong("GoodsID")));
			}
		}
		JSONObject answer = new JSONObject().put("Messages", newest).put("ReviewPics", goods)
				.put("Contact", new JSONObject().put("ID", Long.parseLong(id)).put("Name", contact.getString("Name")).put("QueryParams", "toUID=" + id));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "10"));
		int count = pageOf(answer, "Messages", page, size);
		if (page == 1) {
			contact.put("Unread", 0);
		}
		return success(answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (count + size - 1) / size)));
	}

	/** A kept message as the app gets it, with the avatar of its sender. */
	private JSONObject chatMessage(JSONObject contact, JSONObject message) throws JSONException {
		return new JSONObject(message.toString()).put("Avatar", message.getBoolean("IsMine") ? data.getString("chatAvatar") : contact.getString("Avatar"));
	}

	/** Sends Msg to the contact toUID: kept at the end of its messages, stamped now; empty or over 200 characters fails. */
	private JSONObject addMessage(Map<String, String> query) throws JSONException {
		JSONObject contact = data.getJSONObject("contacts").optJSONObject(query.getOrDefault("toUID", ""));
		String text = query.getOrDefault("Msg", "");
		if (contact == null) {
			return failure("联系人不存在");
		}
		if (text.trim().isEmpty()) {
			return failure("消息不能为空");
		}
		if (text.length() > 200) {
			return failure("消息不能超过200字");
		}
		long id = 0;
		for (Iterator<String> ids = data.getJSONObject("contacts").keys(); ids.hasNext();) {
			JSONArray messages = data.getJSONObject("contacts").getJSONObject(ids.next()).getJSONArray("Messages");
			for (int i = 0; i < messages.length(); i++) {
				id = Math.max(id, messages.getJSONObject(i).getLong("ID"));
			}
		}
		String time = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		JSONObject message = new JSONObject().put("ID", id + 1).put("IsMine", true).put("Content", text).put("Time", time).put("GoodsID", 0);
		contact.getJSONArray("Messages").put(message);
		return success(new JSONObject().put("Item", chatMessage(contact, message)));
	}

	static JSONObject success(JSONObject answer) throws JSONException {
		return answer.put("StatusInfo", new JSONObject().put("Success", true).put("Message", ""));
	}

	static JSONObject failure(String message) {
		return failure(message, new JSONArray());
	}

	static JSONObject failure(String message, JSONArray actions) {
		try {
			return new JSONObject().put("StatusInfo", new JSONObject().put("Success", false).put("Message", message).put("Actions", actions));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (rawQuery == null) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}
}
