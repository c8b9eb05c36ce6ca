/*
 * The state every paged list shares: the activity and action, the request and its reused loader,
 * the last fetched page (result), the rows gathered so far, and the paging flags. Subclasses
 * supply the failure dialog's listener; the static accessors let other code read and change the
 * state. reloadPage and resetPaging restart paging at page 1, and the refreshing flag decides
 * whether the next page replaces the rows or adds to them.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.GridItem;
import unnamed.ListInfo;
import unnamed.ListRequest;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * What the paged lists share: their screen, their action, the page last fetched and the rows the
 * pages gave, the page number and the loading state, with their static accessors, and the dialog
 * of a page the server failed.
 */
public abstract class CListBaseView extends LinearLayout {
	protected BaseActivity activity;
	protected ActionItem item;
	/**
	 * newHandler runs while the base constructor runs, before a subclass's own fields are set, so
	 * an override must not rely on them.
	 */
	protected final Handler handler = newHandler();
	/**
	 * selectAction writes into it, so it must exist before a tab is tapped.
	 */
	protected ListRequest request;
	/** The loader of the current page, reused by every load. */
	protected Runnable loader;
	/**
	 * Created by createProgressDialog; reloadPage shows it, so that must run first.
	 */
	protected ProgressDialog progressDialog;
	protected ListInfo result;
	protected ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The actions the tabs show: those of the page that found the list empty. */
	protected ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	protected final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	protected final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	/**
	 * Pages count from 1.
	 */
	protected int page = 1;
	protected int itemSize;
	/**
	 * -1 means no load has been started from the end of the list.
	 */
	protected int lastPosition = -1;
	protected int selectedIndex;
	protected boolean loading;
	/**
	 * True from the start, so the first page replaces the rows.
	 */
	protected boolean refreshing = true;
	protected boolean firstLoad = true;

	public CListBaseView(Context context) {
		super(context);
	}

	/** The handler the fetched pages are posted to. */
	protected Handler newHandler() {
		return new Handler();
	}

	/** The spinner shown while a page loads. */
	protected void createProgressDialog(BaseActivity activity) {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(activity.getString(R.string.loading));
		// Cancelable, so the user can dismiss it with back.
		progressDialog.setCancelable(true);
	}

	/** The server failed the page: its message, then its actions, retry (unless it says no) and cancel. */
	public void showResult(BaseActivity activity, LoadResult result) {
		// The retry and cancel strings are the choices after the server's actions.
		CharSequence[] items = result.choiceTitles(activity, R.string.retry, R.string.cancel);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, newResultListener(result, activity, items)).show();
	}

	/** What a tap on the failed page's dialog does. */
	protected abstract DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items);

	/** The next page is the first, and it replaces the rows. */
	protected static void resetPaging(CListBaseView view) {
		// Back to page 1, replacing rows, with no load started from the end yet.
		view.page = 1;
		view.refreshing = true;
		view.lastPosition = -1;
	}

	/** Loads the list again from its first page. */
	public static void reloadPage(CListBaseView view) {
		resetPaging(view);
		view.progressDialog.show();
		// A new thread per reload, each running the same loader object.
		new Thread(view.loader).start();
	}

	/** A tab was tapped: its action's list is the one shown now. */
	public static void selectAction(CListBaseView view, ActionItem item) {
		// -1 when the item is not among the tabs; the category goes back to 0. Nothing is fetched
		// here.
		view.selectedIndex = view.tabs.indexOf(item);
		view.request.item = item;
		view.request.categoryId = 0;
	}

	public static int getSelectedIndex(CListBaseView view) {
		return view.selectedIndex;
	}

	/** A later page's actions: kept, not shown. */
	public static void setActions(CListBaseView view, ArrayList<ActionItem> actions) {
		view.actions = actions;
	}

	public static BaseActivity getActivity(CListBaseView view) {
		return view.activity;
	}

	/** The action whose list this is. */
	public static ActionItem getItem(CListBaseView view) {
		return view.item;
	}

	public static Handler getHandler(CListBaseView view) {
		return view.handler;
	}

	public static ListRequest getRequest(CListBaseView view) {
		return view.request;
	}

	public static Runnable getLoader(CListBaseView view) {
		return view.loader;
	}

	public static ProgressDialog getProgressDialog(CListBaseView view) {
		return view.progressDialog;
	}

	/** A cell's width, in pixels: a share of the screen's width. */
	public static int getItemSize(CListBaseView view) {
		return view.itemSize;
	}

	/** The page last fetched. */
	public static ListInfo getResult(CListBaseView view) {
		return view.result;
	}

	public static void setResult(CListBaseView view, ListInfo result) {
		view.result = result;
	}

	public static ArrayList<FeedItem> getFeedItems(CListBaseView view) {
		return view.feedItems;
	}

	public static ArrayList<GridItem> getGridItems(CListBaseView view) {
		return view.gridItems;
	}

	public static int getPage(CListBaseView view) {
		return view.page;
	}

	public static void setPage(CListBaseView view, int page) {
		view.page = page;
	}

	public static void nextPage(CListBaseView view) {
		view.page++;
	}

	/** The list's page count, as the page last fetched gives it. */
	public static int getPageCount(CListBaseView view) {
		// Needs result and its pageInfo, so it holds only after a page has been fetched.
		return view.result.pageInfo.pageCount;
	}

	/** A page is being fetched. */
	public static boolean isLoading(CListBaseView view) {
		return view.loading;
	}

	public static void setLoading(CListBaseView view, boolean loading) {
		view.loading = loading;
	}

	/** The next page replaces the rows rather than adding to them. */
	public static boolean isRefreshing(CListBaseView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListBaseView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	/** Cleared once the list has fetched a page itself. */
	public static void setFirstLoad(CListBaseView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	/** The first visible row when the end last started a load. */
	public static int getLastPosition(CListBaseView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListBaseView view, int position) {
		view.lastPosition = position;
	}
}
