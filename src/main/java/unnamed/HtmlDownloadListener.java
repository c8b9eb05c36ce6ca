/*
 * Intercepts WebView download requests for the HTML mode screen and asks the user first. OK hands
 * the URL to DownloadConfirmListener, and Cancel goes to DownloadCancelListener. Nothing is
 * downloaded unless OK is chosen.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2410172.HtmlModeActivity;
import cn.zhui.client2410172.R;

public final class HtmlDownloadListener implements DownloadListener {

	final HtmlModeActivity activity;

	public HtmlDownloadListener(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(activity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.prompt)
				.setMessage(R.string.download_confirm)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
				.show();
	}
}
