/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It answers every path the app calls from the request and from its data
 * file (stubs/server/data.json), and keeps what users change while it runs. Every answer is one
 * JSON object with a "StatusInfo" object; stubs/README.md describes the format.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
	/** The port of the app's string server_base_url. */
	public static final int PORT = 8089;
	private static StubServer running;

	/** The data file as loaded; what users change is written back into it while it runs. */
	public final JSONObject data;
	/** Every path asked for, with its query, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	private StubServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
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
		requests.add(path + "?" + (uri.getRawQuery() == null ? "" : uri.getRawQuery()));
		JSONObject answer;
		try {
			answer = answer(path, query);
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

	private synchronized JSONObject answer(String path, Map<String, String> query) throws JSONException {
		switch (path) {
		case "/content/Home.aspx":
			return success(new JSONObject(data.getJSONObject("home").toString()));
		case "/content/Page.aspx":
			return byActionId("pages", query);
		case "/content/List.aspx":
			return list(query);
		case "/action/Submit.aspx":
			return submit(query);
		default:
			return failure("no such path: " + path);
		}
	}

	/**
	 * Page Page (from 1) of the list that ActionID names: PageSize rows (50 when 0 or absent) of
	 * its FeedItems and of its GridItems, and PageInfo {Page, PageCount}.
	 */
	private JSONObject list(Map<String, String> query) throws JSONException {
		JSONObject answer = byActionId("lists", query);
		if (!answer.getJSONObject("StatusInfo").getBoolean("Success")) {
			return answer;
		}
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : 50;
		int rows = Math.max(pageOf(answer, "FeedItems", page, size), pageOf(answer, "GridItems", page, size));
		return answer.put("PageInfo", new JSONObject().put("Page", page).put("PageCount", (rows + size - 1) / size));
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

	/** A type-4 action: kept in "submitted", answered as data's "submit" entry for its ActionID says. */
	private JSONObject submit(Map<String, String> query) throws JSONException {
		data.getJSONArray("submitted").put(new JSONObject(query));
		if ("402".equals(query.get("ActionID"))) {
			removeRow(query.get("SourceID"));
		}
		JSONObject status = data.getJSONObject("submit").optJSONObject(query.get("ActionID"));
		if (status == null) {
			return failure("无法完成此操作");
		}
		return new JSONObject().put("StatusInfo", new JSONObject(status.toString()));
	}

	/** Action 402 deletes the list row that carries it: the row whose 402 action has that SourceID. */
	private void removeRow(String sourceId) throws JSONException {
		JSONObject lists = data.getJSONObject("lists");
		for (Iterator<String> keys = lists.keys(); keys.hasNext();) {
			JSONArray rows = lists.getJSONObject(keys.next()).optJSONArray("FeedItems");
			for (int i = rows == null ? 0 : rows.length() - 1; i >= 0; i--) {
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
