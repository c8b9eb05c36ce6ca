/*
 * A Runnable that shows a long toast joining the data_load_err string, a colon and the stored
 * message, using the client's activity as the context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2410172.R;

/** Posted to the HTML-mode screen's UI handler: a toast with the load error and its description. */
final class HtmlErrorRunnable implements Runnable {
	private final HtmlModeWebViewClient client;
	private final String message;

	HtmlErrorRunnable(HtmlModeWebViewClient client, String message) {
		this.client = client;
		this.message = message;
	}

	@Override
	public final void run() {
		// For example, the message timeout gives the load-error text followed by ": timeout".
		Toast.makeText(client.activity, client.activity.getString(R.string.data_load_err) + ": " + message, Toast.LENGTH_LONG).show();
	}
}
