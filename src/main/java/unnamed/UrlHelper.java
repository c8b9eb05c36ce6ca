/*
 * Static helpers shared by every request. They build the base address from a resource plus an
 * optional host part, and the common query tail that carries the login string and the app's
 * package name. loginString is global mutable state, and each call to getCommonParams reads its
 * current value.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2410172.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the server's addresses: base + path + "." + pageExtension + "?" + query + the common
 * parameters.
 */
public final class UrlHelper {
	public static String pageExtension = "aspx";
	/** The login string the server handed out; every request carries it. */
	public static String loginString = "";

	private UrlHelper() {
	}

	/** The server's base address; host names another part of the server and is mostly "". */
	public static String getBaseUrl(Context context, String host) {
		// The two parts are joined by plain concatenation with no separator, so host must supply
		// any slash it needs.
		return context.getString(R.string.server_base_url) + host;
	}

	/** The parameters every request carries, starting with "&". */
	public static String getCommonParams(Context context) {
		// Both values are URL-encoded. An empty loginString gives "&LoginStr=&Client=" followed by
		// the encoded package name, which is how a logged-out request looks.
		return "&LoginStr=" + encode(loginString) + "&Client=" + encode(context.getPackageName());
	}

	/**
	 * The Java platform guarantees UTF-8, so the checked exception cannot occur here and is
	 * rethrown unchecked.
	 */
	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
