package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
				connection.setConnectTimeout(timeout * 1000);
				connection.setReadTimeout(timeout * 1000);
			}
			connection.setUseCaches(!noCache);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
