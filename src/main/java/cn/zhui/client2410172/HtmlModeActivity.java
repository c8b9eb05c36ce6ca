/*
 * Shows one site in a web view whose behaviour is spread over helper clients and listeners, each
 * handed this activity. onCreate reads the "ActionItem" extra, derives a PageConfig from it, wires
 * the web clients and the toolbar and handle listeners, and only then loads the SourceID. The
 * handle listeners share their touch state (last Y, dragging, moved) through the static accessors,
 * since those fields are private. Whoever opens the file chooser stores the page's callback with
 * setUploadCallback, and onActivityResult answers it. The screen joins the app's activity list on
 * create and leaves it on destroy, so leaving the app can finish it.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ActionItem;
import unnamed.HistoryEntry;
import unnamed.HtmlActivityExitListener;
import unnamed.HtmlBackClickListener;
import unnamed.HtmlBackOrExitClickListener;
import unnamed.HtmlCancelDialogListener;
import unnamed.HtmlChromeClient;
import unnamed.HtmlDownloadListener;
import unnamed.HtmlDragListener;
import unnamed.HtmlDragTouchListener;
import unnamed.HtmlForwardClickListener;
import unnamed.HtmlModeWebViewClient;
import unnamed.HtmlReloadClickListener;
import unnamed.HtmlToolbarTouchListener;

import java.util.Stack;

/**
 * The HTML-mode screen: the site at the action's SourceID full screen, with the page's title as
 * the screen's title. A toolbar (back, forward, reload) follows its handle up and down, and a tap
 * on the handle folds it into a thin bar; a floating back handle drags up and down with its
 * button. Back on the first page asks to leave the app.
 */
public class HtmlModeActivity extends Activity {
	public WebView webView;
	/**
	 * Built while the activity is constructed, so it is bound to the main thread and anything
	 * posted to it runs on the UI thread.
	 */
	public final Handler uiHandler = new Handler();
	/** The pages visited, the server's jump pages left out. */
	public final Stack<HistoryEntry> history = new Stack<HistoryEntry>();
	/**
	 * Set in onCreate before the first load, so the web clients can always read it.
	 */
	public PageConfig config;
	public String pageTitle = "";
	private View root;
	private View toolbar;
	private View toolbarBackground;
	private View collapsedBar;
	private View menuButton;
	private ValueCallback<Uri> uploadCallback;
	/**
	 * Handle-drag state, private and reached only through the static accessors below.
	 */
	private int lastTouchY;
	private boolean dragging;
	private boolean touchMoved;

	/** How the screen shows the site, as its action says. */
	public static final class PageConfig {
		/** Keep the action's title rather than the pages' (the action's ModuleType 1). */
		public final boolean hideTitle;
		/** A touch on the page unfolds the toolbar (unless the action's ShowMode is 1). */
		public final boolean autoShowToolbar;

		PageConfig(ActionItem item) {
			// moduleType 1 gives true and any other value gives false.
			hideTitle = item.moduleType == 1;
			// Only showMode 1 turns this off. For example, showMode 0 or 2 both give true.
			autoShowToolbar = item.showMode != 1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered first, so that exit() can finish this screen even while it is still loading.
		MyApplication.activityManager.add(this);
		setContentView(R.layout.html_mode);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		config = new PageConfig(item);
		setTitle(item.title);
		// Creates the cookie sync singleton before any page loads, because getInstance calls fail
		// until it exists.
		CookieSyncManager.createInstance(this);
		root = findViewById(R.id.html_root);
		toolbar = findViewById(R.id.html_toolbar);
		toolbarBackground = findViewById(R.id.html_toolbar_background);
		collapsedBar = findViewById(R.id.html_collapsed_bar);
		menuButton = findViewById(R.id.html_menu_button);
		webView = (WebView) findViewById(R.id.html_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// Network images are held back from loading for as long as this flag stays set.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new HtmlModeWebViewClient(this));
		webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new HtmlDownloadListener(this));
		webView.setOnTouchListener(new HtmlToolbarTouchListener(this));
		findViewById(R.id.html_back).setOnClickListener(new HtmlBackClickListener(this));
		findViewById(R.id.html_forward).setOnClickListener(new HtmlForwardClickListener(this));
		findViewById(R.id.html_reload).setOnClickListener(new HtmlReloadClickListener(this));
		findViewById(R.id.html_toolbar_handle).setOnTouchListener(new HtmlDragListener(this));
		findViewById(R.id.html_back_handle).setOnTouchListener(new HtmlDragTouchListener(this));
		menuButton.setOnClickListener(new HtmlBackOrExitClickListener(this));
		// Loads last, so every client and listener is already in place for the first page and its
		// events.
		webView.loadUrl(item.sourceId);
	}

	/** Back walks the site's history, and on the first page asks to leave the app. */
	@Override
	public void onBackPressed() {
		// Uses the web view's own history, not the history stack field.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon_alert).setTitle(R.string.warming).setMessage(R.string.exit_confirm).setPositiveButton(R.string.confirm, new HtmlActivityExitListener(this)).setNegativeButton(R.string.cancel, new HtmlCancelDialogListener(this)).show();
		}
	}

	/** The chooser (request code 1) answers the page's file input with the file, or null. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadCallback != null) {
			// A cancelled chooser or an empty answer still calls back with null, so the page's
			// file input is released.
			uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
			// Cleared so the same input is never answered twice, and so the next input can store
			// its own callback.
			uploadCallback = null;
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityManager.remove(this);
		super.onDestroy();
	}

	public static View getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static View getToolbarBackground(HtmlModeActivity activity) {
		return activity.toolbarBackground;
	}

	/** The thin bar the toolbar folds into. */
	public static View getCollapsedBar(HtmlModeActivity activity) {
		return activity.collapsedBar;
	}

	/** The button that follows the floating back handle. */
	public static View getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static int getLastTouchY(HtmlModeActivity activity) {
		return activity.lastTouchY;
	}

	public static void setLastTouchY(HtmlModeActivity activity, int y) {
		activity.lastTouchY = y;
	}

	/** A finger is down on a handle. */
	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	/** The handle moved since the finger went down: the touch is a drag, not a tap. */
	public static boolean isTouchMoved(HtmlModeActivity activity) {
		return activity.touchMoved;
	}

	public static void setTouchMoved(HtmlModeActivity activity, boolean moved) {
		activity.touchMoved = moved;
	}

	/** How far down the handles may go: the screen's height. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		// This is 0 until the root view has been laid out once.
		return activity.root.getHeight();
	}

	/** The page's file input waiting for the chooser's answer, or null. */
	public static ValueCallback<Uri> getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback<Uri> callback) {
		activity.uploadCallback = callback;
	}
}
