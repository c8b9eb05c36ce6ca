/*
 * Positive-button handler of the download confirmation dialog. It sends the download URL in an
 * ACTION_VIEW intent started from the InnerWebView's activity, and the system picks the app that
 * opens it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2410172.view.InnerWebView;

final class InnerWebDownloadConfirmListener implements
		DialogInterface.OnClickListener {
	private String url;
	private InnerWebDownloadListener owner;

	InnerWebDownloadConfirmListener(InnerWebDownloadListener outerClass, String url) {
		owner = outerClass;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		InnerWebView.getActivity(owner.webView).startActivity(intent);
	}
}
