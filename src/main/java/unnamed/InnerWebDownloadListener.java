/*
 * Intercepts downloads started inside an InnerWebView and asks for confirmation first. OK passes
 * the URL to InnerWebDownloadConfirmListener and Cancel goes to InnerWebDownloadCancelListener.
 * The user agent, disposition, MIME type and length are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2410172.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener {
	
	/**
	 * Package-visible so the confirm listener can reach the activity through it.
	 */
	final InnerWebView webView;

	public InnerWebDownloadListener(InnerWebView webView) {

		this.webView = webView;
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(InnerWebView.getActivity(webView))
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.prompt)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(
						R.string.ok,
						new InnerWebDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new InnerWebDownloadCancelListener(this))
				.show();
	}
}
