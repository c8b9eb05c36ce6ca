/*
 * Holds one module page, built entirely in code by init. The progress dialog, a web view and a
 * scroll view wrapping a ModulePageLayout are created there; both views are added to this vertical
 * layout at full size, and the activity gets the refresh and result hooks. init then posts
 * ModulePageRefreshRunnable to show pageData. Reloads run the runnable from getLoadRunnable;
 * results are stored with setPageData and shown through showContent, which may be called from any
 * thread. Failures go through showResult, and finishLoading ends a load that succeeded.
 */
package cn.zhui.client2410172.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.ModuleChoiceListener;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageRefreshRunnable;
import unnamed.ModulePageResultListener;
import unnamed.ModulePageWebViewClient;
import unnamed.ModuleResult;

/**
 * Shows one module page: the server's HTML in a web view, or its native modules on a scrolling
 * layout over the page's background. The page loads again (ModulePageLoadRunnable) when a screen
 * it opened says its data changed, and after a failed load when the user asks.
 */
public class ModulePageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ModuleResult pageData;
	/**
	 * True while a load runs; showResult and finishLoading clear it.
	 */
	private boolean loading;
	private ProgressDialog progressDialog;
	/**
	 * Created in init, so it posts to the thread that ran init.
	 */
	private Handler resultHandler;
	private ModulePageLoadRunnable loadRunnable;
	private WebView webView;
	private ScrollView contentLayout;
	private ModulePageLayout pageRenderer;

	public ModulePageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the page that item opened, as the load task got it; call on the UI thread. */
	public void init(BaseActivity activity, ActionItem item, ModuleResult result) {
		this.activity = activity;
		actionItem = item;
		pageData = result;
		resultHandler = new Handler();
		loadRunnable = new ModulePageLoadRunnable(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(activity.getString(R.string.loading));
		// Cancelable, so the back key dismisses the spinner.
		progressDialog.setCancelable(true);
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		// The web view is added before the scroll view, so it sits above it in this vertical
		// layout.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pageRenderer = new ModulePageLayout(activity);
		contentLayout = new ScrollView(activity);
		// The renderer wraps its content height inside the ScrollView, which lets a tall native
		// page scroll.
		contentLayout.addView(pageRenderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setRefreshAction(new ModulePageRefreshCallback(this));
		activity.setActivityResultListener(new ModulePageResultListener(this));
		// Showing is posted rather than done here, so it happens after init returns and all the
		// fields above are set.
		showContent(this);
	}

	/**
	 * A failed load: the result's message with its actions to choose from, then retry (unless
	 * the server said not to) and cancel.
	 */
	public void showResult(Activity activity, LoadResult result) {
		// Unlike showContent, this shows its dialog directly, so it must be called on the UI
		// thread.
		loading = false;
		progressDialog.dismiss();
		// The retry title here comes from R.string.retry.
		CharSequence[] items = result.choiceTitles(activity, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModuleChoiceListener(this, result, activity, items)).show();
	}

	/** Shows the page data on the UI thread; callable from the loading thread. */
	public static void showContent(ModulePageView view) {
		// Any thread may call this; only the post happens here, and the refresh runs on
		// resultHandler's thread.
		view.resultHandler.post(new ModulePageRefreshRunnable(view));
	}

	/** The page was shown or its screen came back: the screen takes the page's title, if it has one. */
	public static void refreshContent(ModulePageView view) {
		// An empty title leaves the screen's current title; a null title throws
		// NullPointerException here.
		if (!view.pageData.title.equals("")) {
			view.activity.updateTitle(view.pageData.title, null);
		}
	}

	/** A load that someone else finished: the page loads no longer. */
	public static void finishLoading(ModulePageView view) {
		view.loading = false;
		view.progressDialog.dismiss();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static int getModuleId(ModulePageView view) {
		// The module id and parameter come from the action that opened the page.
		return view.actionItem.moduleId;
	}

	public static String getModuleParam(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static ModuleResult getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModuleResult pageData) {
		view.pageData = pageData;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static ProgressDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Handler getResultHandler(ModulePageView view) {
		return view.resultHandler;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	/** The native page's scrolling layer, which has the page's background. */
	public static View getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static ModulePageLayout getPageRenderer(ModulePageView view) {
		return view.pageRenderer;
	}
}
