/*
 * Displays a server-supplied HTML fragment in a WebView and lets the user reload it. bindPage
 * inflates the layout, wires the reload button and creates the progress dialog and
 * LoadHtmlRunnable, then shows the content that was already loaded. reload shows the dialog and
 * runs the loader on a new thread. The loader reports back through setUI, which posts
 * CommodityContentRunnable to the UI thread, or through showLoadError. The loading flag is
 * volatile because both threads touch it, and both ending paths clear it.
 */
package cn.zhui.client2410172.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.CommodityChoiceListener;
import unnamed.CommodityContentRunnable;
import unnamed.CommodityReloadClickListener;
import unnamed.HtmlPageInfo;
import unnamed.LoadHtmlRunnable;
import unnamed.LoadResult;

/**
 * The HTML commodity page (module type 2): the server's page in a web view under a reload button,
 * which loads it again on a worker thread (LoadHtmlRunnable). A failed load offers the result's
 * actions and a retry; an exception offers retry or finish.
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private HtmlPageInfo pageData;
	private WebView webView;
	private ProgressDialog progressDialog;
	private final Handler uiHandler = new Handler();
	private LoadHtmlRunnable loadRunnable;
	/**
	 * volatile so that a write made on the loader thread is seen by the UI thread.
	 */
	private volatile boolean loading;

	public CommodityDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the page that the load task brought. */
	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
		this.activity = activity;
		this.item = item;
		pageData = info;
		LayoutInflater.from(activity).inflate(R.layout.commodity_page, this);
		webView = (WebView) findViewById(R.id.commodity_web);
		findViewById(R.id.commodity_reload).setOnClickListener(new CommodityReloadClickListener(this));
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		loadRunnable = new LoadHtmlRunnable(this);
		// The first content comes from info, so bindPage needs a page that is already loaded and
		// starts no fetch itself.
		showContent(info.pageDetail.content);
	}

	/** Loads the page again on a worker thread under the progress dialog. */
	public void reload() {
		progressDialog.show();
		// The dialog is shown before the thread starts, so it stays up for the whole fetch.
		new Thread(loadRunnable).start();
	}

	/** The loader's content (called on its thread): shown on the UI thread, which ends the load. */
	public void setUI(BaseActivity activity, String content) {
		// Posting hands the content to the UI thread, which is the thread WebView must be driven
		// from.
		uiHandler.post(new CommodityContentRunnable(this, content));
	}

	public void showContent(String content) {
		loading = false;
		// The fragment is wrapped in a full page that declares UTF-8 and caps images at the page
		// width, so wide pictures scale down instead of overflowing.
		webView.loadDataWithBaseURL("", "<html><head><meta charset=\"utf-8\"/><style>img{max-width:100%}</style></head><body>"
				+ content + "</body></html>", "text/html", "utf-8", "");
	}

	/** A failed load: ends it and offers the result's actions, a retry unless the result forbids it, and cancel. */
	public void showLoadError(Activity host, LoadResult result) {
		loading = false;
		progressDialog.dismiss();
		// CommodityChoiceListener gets the same result and host, so it can act on whichever label
		// is tapped.
		CharSequence[] titles = result.choiceTitles(host, R.string.prompt_retry, R.string.cancel);
		new AlertDialog.Builder(host).setTitle(result.message).setItems(titles, new CommodityChoiceListener(this, result, host)).show();
	}

	public static BaseActivity getActivity(CommodityDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getItem(CommodityDetailPageView view) {
		return view.item;
	}

	public static LoadHtmlRunnable getLoadRunnable(CommodityDetailPageView view) {
		return view.loadRunnable;
	}

	public static HtmlPageInfo getPageData(CommodityDetailPageView view) {
		return view.pageData;
	}

	public static void setPageData(CommodityDetailPageView view, HtmlPageInfo pageData) {
		view.pageData = pageData;
	}

	public static ProgressDialog getProgressDialog(CommodityDetailPageView view) {
		return view.progressDialog;
	}

	public static Handler getUiHandler(CommodityDetailPageView view) {
		return view.uiHandler;
	}

	public static boolean isLoading(CommodityDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(CommodityDetailPageView view, boolean loading) {
		view.loading = loading;
	}
}
