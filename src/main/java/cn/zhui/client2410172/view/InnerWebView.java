/*
 * An in-app browser built in two steps. The constructor inflates the layout, finds the bars and
 * floating buttons, and creates the ScriptRunner on the page's web view. init must then run: it
 * enables JavaScript, blocks network images, installs the clients and listeners, routes the
 * activity's file results and refresh to this view, and loads the first URL last. The clients and
 * listeners share this view's state only through the static accessors: the history stack, the page
 * title, the pending upload callback, the drag fields and the views they move or show.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.HistoryEntry;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebTitleClient;
import unnamed.InnerWebViewBackListener;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewDragTouchListener;
import unnamed.InnerWebViewDragVisibilityListener;
import unnamed.InnerWebViewForwardListener;
import unnamed.InnerWebViewReloadListener;
import unnamed.ScriptRunner;
import unnamed.UrlHelper;
import unnamed.WebFileResultListener;
import unnamed.WebRefreshCallback;
import unnamed.WebViewTouchListener;

import java.util.Stack;

/**
 * The in-app browser, inside a BaseActivity: a web page with two floating buttons that drag
 * together (back; show the toolbar), and, once shown, a top bar with the page's title and a
 * toolbar with back, forward and reload. Links go through AppLog.handleUrl, so the server's
 * "Jump.aspx?" links run actions.
 */
public class InnerWebView extends RelativeLayout {
	/** Where a touch on the page went down and where it is now (WebViewTouchListener). */
	public float downX;
	public float currentX;
	private BaseActivity activity;
	private final WebView webView;
	private final Stack<HistoryEntry> history = new Stack<HistoryEntry>();
	/**
	 * Created with the view, so it posts to the thread that constructed it.
	 */
	private final Handler uiHandler = new Handler();
	private String pageTitle = "";
	private final ImageView forwardButton;
	/**
	 * Null when no page is waiting for a chosen file.
	 */
	private ValueCallback<Uri> uploadCallback;
	private final ScriptRunner scriptRunner;
	/**
	 * lastTouchY, touchActive and dragged belong to the floating buttons' drag listeners, which
	 * read and write them through the accessors.
	 */
	private int lastTouchY;
	private boolean touchActive;
	private boolean dragged;
	private final View topBar;
	private final View toolbar;
	private final View actionPanel;
	private final View floatingBack;
	private final View floatingToggle;

	public InnerWebView(Context context) {
		super(context);
		// attachToRoot is true, so the layout's children become this view's and the lookups below
		// find them.
		LayoutInflater.from(context).inflate(R.layout.inner_web_view, this, true);
		webView = (WebView) findViewById(R.id.inner_web_page);
		forwardButton = (ImageView) findViewById(R.id.inner_web_forward);
		topBar = findViewById(R.id.inner_web_top);
		toolbar = findViewById(R.id.inner_web_toolbar);
		actionPanel = findViewById(R.id.inner_web_panel);
		floatingBack = findViewById(R.id.inner_web_float_back);
		floatingToggle = findViewById(R.id.inner_web_float_toggle);
		// Built on the web view in the constructor, so it exists before init installs anything
		// that runs scripts.
		scriptRunner = new ScriptRunner(webView);
	}

	/** Shows url for item on activity's screen, which hands this view its file results and returns. */
	public void init(BaseActivity activity, ActionItem item, String url) {
		this.activity = activity;
		// A CookieSyncManager instance must exist before the web view's cookies are synced through
		// it.
		CookieSyncManager.createInstance(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// Remote images are not fetched while this setting is on.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		// The top bar view is cast to TextView, so in the layout it must be one, or this throws
		// ClassCastException.
		webView.setWebChromeClient(new InnerWebChromeClient(this, new InnerWebTitleClient((TextView) topBar)));
		webView.setDownloadListener(new InnerWebDownloadListener(this));
		webView.setOnTouchListener(new WebViewTouchListener(this, item));
		floatingBack.setOnTouchListener(new InnerWebViewDragTouchListener(this));
		floatingToggle.setOnTouchListener(new InnerWebViewDragVisibilityListener(this, item));
		findViewById(R.id.inner_web_back).setOnClickListener(new InnerWebViewBackListener(this));
		forwardButton.setOnClickListener(new InnerWebViewForwardListener(this));
		findViewById(R.id.inner_web_reload).setOnClickListener(new InnerWebViewReloadListener(this));
		// After this call the activity's file results and refresh requests come back to this
		// view's listeners.
		activity.setActivityResultListener(new WebFileResultListener(this));
		activity.setRefreshAction(new WebRefreshCallback(this));
		// The load comes last, so every client and listener is in place before the first page
		// starts.
		webView.loadUrl(url);
	}

	public static BaseActivity getActivity(InnerWebView view) {
		return view.activity;
	}

	public static WebView getWebView(InnerWebView view) {
		return view.webView;
	}

	/** The pages visited, the server's jump pages left out. */
	public static Stack<HistoryEntry> getHistory(InnerWebView view) {
		return view.history;
	}

	public static Handler getUiHandler(InnerWebView view) {
		return view.uiHandler;
	}

	public static String getPageTitle(InnerWebView view) {
		return view.pageTitle;
	}

	public static void setPageTitle(InnerWebView view, String title) {
		view.pageTitle = title;
	}

	/** The toolbar's forward button; its picture says whether there is anywhere to move. */
	public static ImageView getForwardButton(InnerWebView view) {
		return view.forwardButton;
	}

	/** The page's file input waiting for the chooser's answer (request code 1), or null. */
	public static ValueCallback<Uri> getUploadCallback(InnerWebView view) {
		return view.uploadCallback;
	}

	public static void setUploadCallback(InnerWebView view, ValueCallback<Uri> callback) {
		view.uploadCallback = callback;
	}

	public static ScriptRunner getScriptRunner(InnerWebView view) {
		return view.scriptRunner;
	}

	/** The script run after each page and each return to the screen: the page learns the app's login string. */
	public static String getScriptArgument(InnerWebView view) {
		// Builds a JavaScript assignment from UrlHelper.loginString as it is at call time, so a
		// changed login reaches the next page the script runs on.
		return "window.LoginStr='" + UrlHelper.loginString + "';";
	}

	public static int getLastTouchY(InnerWebView view) {
		return view.lastTouchY;
	}

	public static void setLastTouchY(InnerWebView view, int y) {
		view.lastTouchY = y;
	}

	/** A finger is down on a floating button. */
	public static boolean isTouchActive(InnerWebView view) {
		return view.touchActive;
	}

	public static void setTouchActive(InnerWebView view, boolean active) {
		view.touchActive = active;
	}

	/** The floating buttons moved since the finger went down: the touch is a drag, not a tap. */
	public static boolean isDragged(InnerWebView view) {
		return view.dragged;
	}

	public static void setDragged(InnerWebView view, boolean dragged) {
		view.dragged = dragged;
	}

	/** How far down the floating buttons may go. */
	public static int getMaxBottom(InnerWebView view) {
		// The action panel's height, which is 0 until the view has been laid out.
		return view.actionPanel.getHeight();
	}

	public static View getFloatingBackView(InnerWebView view) {
		return view.floatingBack;
	}

	public static View getFloatingToggleView(InnerWebView view) {
		return view.floatingToggle;
	}

	public static View getToolbarView(InnerWebView view) {
		return view.toolbar;
	}

	public static View getTopBar(InnerWebView view) {
		return view.topBar;
	}

	/** The layer of the floating buttons. */
	public static View getActionPanel(InnerWebView view) {
		return view.actionPanel;
	}
}
