/*
 * Chrome client for the HTML mode screen that answers page file-upload requests and JavaScript
 * alerts. Each openFileChooser variant stores the page's ValueCallback on the activity and opens a
 * system chooser for ACTION_GET_CONTENT with request code 1. The activity's result handling must
 * then deliver the picked Uri to that stored callback. Alerts appear as a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2410172.HtmlModeActivity;
import cn.zhui.client2410172.MyWebChromeClient;
import cn.zhui.client2410172.R;

public final class HtmlChromeClient extends MyWebChromeClient {

	private HtmlModeActivity activity;

	public HtmlChromeClient(HtmlModeActivity activity, WebChromeClient sub) {
		super(sub);
		this.activity = activity;
	}

	/**
	 * The two- and three-argument variants always replace the stored callback and ask for images
	 * only, whatever acceptType says.
	 */
	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadmsg, String acceptType) {
		HtmlModeActivity.setUploadCallback(activity, uploadmsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(i,
				"完成操作需要使用"), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadmsg) {
		// The one-argument variant opens a chooser only when no callback is pending, so a second
		// request while one is open is dropped; this variant accepts any file type.
		if (HtmlModeActivity.getUploadCallback(activity) == null) {
			HtmlModeActivity.setUploadCallback(activity, uploadmsg);
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			activity.startActivityForResult(Intent.createChooser(i,
					"选择文件"), 1);
		}
	}

	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadmsg, String acceptType,
			String capture) {
		HtmlModeActivity.setUploadCallback(activity, uploadmsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(i,
				"完成操作需要使用"), 1);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.prompt)
				.setMessage(message)
				.setNegativeButton(R.string.dialog_close, new JsAlertNegativeListener(this));
		dialog.setCancelable(false);
		dialog.create();
		dialog.show();
		result.cancel();
		return true;
	}
}
