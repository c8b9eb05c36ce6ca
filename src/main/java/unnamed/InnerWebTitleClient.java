/*
 * Copies each title the WebView reports into the given TextView; WebChromeClient callbacks come on
 * the UI thread, so the view is set directly.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/** Shows the title of the page the in-app browser received in its top bar. */
public final class InnerWebTitleClient extends WebChromeClient {
	private final TextView titleView;

	public InnerWebTitleClient(TextView titleView) {
		this.titleView = titleView;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		titleView.setText(title);
	}
}
