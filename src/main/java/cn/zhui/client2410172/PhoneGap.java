/*
 * Shows one web app page full screen in a WebView created in code. The screen registers with the
 * app's activity list, so leaving the app can finish it.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.ActionItem;
import unnamed.PhoneGapCancelListener;
import unnamed.PhoneGapExitListener;

/**
 * The PhoneGap screen: a web app's start page (the action's SourceID) full screen, its links
 * loading in place. Back asks to leave the app.
 */
public class PhoneGap extends Activity {
	public WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.add(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links load inside this view instead of handing them to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(((ActionItem) getIntent().getSerializableExtra("ActionItem")).sourceId);
	}

	@Override
	public void onBackPressed() {
		// Back never walks the page history here. It always shows the leave-the-app prompt.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new PhoneGapExitListener(this)).setNegativeButton(R.string.cancel, new PhoneGapCancelListener(this)).show();
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityManager.remove(this);
		super.onDestroy();
	}
}
