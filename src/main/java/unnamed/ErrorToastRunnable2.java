/*
 * Posted by InnerWebViewClient when a page fails to load. It shows a long toast made of the
 * localized data-load error string, then ": ", then the description reported by the WebView.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.zhui.client2410172.R;
import cn.zhui.client2410172.view.InnerWebView;

final class ErrorToastRunnable2 implements Runnable {
	private String message;
	private InnerWebViewClient client;
	ErrorToastRunnable2(InnerWebViewClient client,String message) {
		this.client = client;
		this.message=message;
	}
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public final void run() {
		Toast.makeText(InnerWebView.getActivity(client.webView), InnerWebView.getActivity(client.webView).getString(R.string.data_load_err)+": "+message, Toast.LENGTH_LONG).show();
	}
}
