package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2410172.view.InnerWebView;

/**
 * Asks before a download; confirming hands the URL to another app rather than downloading here.
 */
public final class InnerWebDownloadListener implements DownloadListener {
	
	final InnerWebView webView;

	public InnerWebDownloadListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(final String url, String arg1,
			String arg2, String arg3, long arg4) {
		new AlertDialog.Builder(InnerWebView.getActivity(webView))
				.setIcon(2130837643)
				.setTitle(2131165220)
				.setMessage(2131165360)
				.setPositiveButton(
						2131165217,
						new InnerWebDownloadConfirmListener(this, url))
				.setNegativeButton(2131165218, new InnerWebDownloadCancelListener(this))
				.show();
	}
}
