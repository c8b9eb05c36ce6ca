/*
 * Blocking HTTP helpers built on HttpURLConnection. fetch does a GET with optional timeouts and
 * cache control, while post and upload build a whole multipart body in memory and send it in
 * 4096-byte chunks. All three read the reply as UTF-8 text through read, which turns any status
 * other than 200 into an IOException. Each call opens and disconnects its own connection, and
 * Android forbids this network work on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a server address and returns the answer's text. */
public final class HttpClient {
	private HttpClient() {
	}

	/**
	 * timeout is in seconds and applies only when useTimeout is set; noCache asks that no cached
	 * answer be used.
	 */
	public static String fetch(Context context, String url, int timeout, boolean useTimeout, boolean noCache) throws IOException {
		AppLog.log("HttpClient", url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (useTimeout) {
				// Converts seconds to milliseconds, so a timeout of 30 gives 30000 ms for both
				// connecting and reading.
				connection.setConnectTimeout(timeout * 1000);
				connection.setReadTimeout(timeout * 1000);
			}
			connection.setUseCaches(!noCache);
			return read(connection, url);
		} finally {
			// Disconnect runs even when read throws.
			connection.disconnect();
		}
	}

	/** Posts the items as the parts of a multipart form and returns the answer's text. */
	public static String post(Context context, String url, ActionParamItem[] items) throws IOException {
		AppLog.log("HttpClient", "POST " + url);
		// Passes no handler, adapter or picture, so no progress is reported.
		return send(url, items, null, null, null);
	}

	/**
	 * Posts the items as post does, to url with params as its query; while the body goes out, the
	 * picture's progress follows the share sent and the handler redraws the adapter that shows it.
	 */
	public static String upload(Context context, String url, String params, ActionParamItem[] items, Handler handler, BaseAdapter adapter, PhotoItem picture) throws IOException {
		AppLog.log("HttpClient", "UPLOAD " + url);
		// params is appended after a ? as given, with no encoding here.
		return send(url + "?" + params, items, handler, adapter, picture);
	}

	private static String send(String url, ActionParamItem[] items, Handler handler, BaseAdapter adapter, PhotoItem picture) throws IOException {
		// The boundary is the clock reading in milliseconds, so a reading of 12345 makes each part
		// open with the line "--" + "----12345".
		String boundary = "----" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// When items is null, the body is only the closing boundary.
		for (int i = 0; items != null && i < items.length; i++) {
			// Each part has a boundary line, a Content-Disposition with the name (plus the
			// filename when fileName is set), its Content-Type, a blank line, the raw data, and
			// then CRLF.
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + items[i].name + "\""
					+ (items[i].fileName == null ? "" : "; filename=\"" + items[i].fileName + "\"")
					+ "\r\nContent-Type: " + items[i].mimeType + "\r\n\r\n";
			body.write(head.getBytes("UTF-8"));
			body.write(items[i].data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries two trailing dashes and ends the body.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] bytes = body.toByteArray();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			// The body is fully built, so its exact length is declared and the connection streams
			// it without buffering another copy.
			connection.setFixedLengthStreamingMode(bytes.length);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			for (int sent = 0; sent < bytes.length;) {
				// A 10000-byte body goes out in chunks of 4096, 4096 and 1808 bytes.
				int n = Math.min(4096, bytes.length - sent);
				out.write(bytes, sent, n);
				sent += n;
				if (picture != null) {
					// Long arithmetic keeps sent*100 from overflowing an int; after the first 4096
					// of 10000 bytes, progress is 40.
					picture.progress = (int) (sent * 100L / bytes.length);
					// Whenever picture is non-null, handler and adapter must also be non-null,
					// because the redraw is posted to the handler's thread after every chunk.
					handler.post(new AdapterNotifyRunnable(adapter));
				}
			}
			// Closing the stream completes the request body before the response is read.
			out.close();
			return read(connection, url);
		} finally {
			connection.disconnect();
		}
	}

	private static String read(HttpURLConnection connection, String url) throws IOException {
		// Any status other than 200, including other 2xx codes, throws with the code and the
		// address.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Appends each filled part of the buffer until read reports the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		// The whole body is decoded as UTF-8, whatever charset the response declares.
		return out.toString("UTF-8");
	}
}
