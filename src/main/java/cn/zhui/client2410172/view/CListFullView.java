/*
 * The list of list type 4, whose first page comes already loaded through bind. bind installs the
 * scroll listener and the screen's refresh and load-finish hooks, then merges the page into the
 * rows at once. Later pages are fetched by FullViewLoadTask on new threads; showFooterLoading
 * advances the page, and showEmptyState posts the merge back to the main thread. Most of the
 * static methods rename the base class's flags: setRequesting and isEnded both read or write
 * loading, and setLoadingMore writes refreshing.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FullViewItemClickListener;
import unnamed.FullViewListUpdater;
import unnamed.FullViewLoadCallback;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshCallback;
import unnamed.FullViewScrollListener;
import unnamed.ListInfo;
import unnamed.LoadResult;

/**
 * The card list (list type 4): cards and plain rows (CListFullAdapter), or grid rows
 * (FullListAdapter); its last row loads the next page when tapped, and so does scrolling to it.
 */
public class CListFullView extends CListBaseView {
	private final ListView listView;
	/**
	 * Written by showResult and setLoadFailed only.
	 */
	private boolean loadFailed;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the list's first page, already loaded, and hands the screen the list's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		this.item = item;
		// The scroll listener is set before the rows, so reaching the end can start a load as soon
		// as the list fills.
		listView.setOnScrollListener(new FullViewScrollListener(this));
		activity.setRefreshAction(new FullViewRefreshCallback(this));
		activity.setLoadFinishCallback(new FullViewLoadCallback(this));
		result = listInfo;
		// Run at once on the caller's thread, unlike showEmptyState, which posts it.
		new FullViewListUpdater(this).run();
	}

	/** The server failed the page: the list notes it, then the failure's dialog shows. */
	public void showResult(LoadResult result) {
		loadFailed = true;
		showResult(activity, result);
	}

	@Override
	protected DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items) {
		return new FullViewItemClickListener(this, result, items);
	}

	/** The screen's activity. */
	public static BaseActivity getContext(CListFullView view) {
		return view.activity;
	}

	/** A loader of the current page. */
	public static FullViewLoadTask newLoadTask(CListFullView view) {
		return new FullViewLoadTask(view);
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	public static int getMaxPage(CListFullView view) {
		return getPageCount(view);
	}

	/** Every page has been shown. */
	public static boolean isLoadingFinished(CListFullView view) {
		// Page 3 of 3 is finished. It reads result, so a page must have been fetched.
		return view.page >= getMaxPage(view);
	}

	/** Set while a page is being fetched. */
	public static void setRequesting(CListFullView view, boolean requesting) {
		view.loading = requesting;
	}

	/** A page is being fetched: no other load starts. */
	public static boolean isEnded(CListFullView view) {
		// The same flag setRequesting writes.
		return view.loading;
	}

	/** Cleared by each page that loads; the server failing the list sets it. */
	public static void setLoadFailed(CListFullView view, boolean loadFailed) {
		view.loadFailed = loadFailed;
	}

	public static boolean isRefreshMode(CListFullView view) {
		return view.refreshing;
	}

	/** False: the next page adds to the rows. */
	public static void setLoadingMore(CListFullView view, boolean refreshMode) {
		// True makes the next page replace the rows.
		view.refreshing = refreshMode;
	}

	public static int getLastTriggerPosition(CListFullView view) {
		return view.lastPosition;
	}

	public static void setLastTriggerPosition(CListFullView view, int position) {
		view.lastPosition = position;
	}

	/** Has the fetched page merged into the rows, on the main thread. */
	public static void showEmptyState(CListFullView view) {
		view.handler.post(new FullViewListUpdater(view));
	}

	/** The list moves on to its next page; its last row, the "load more" row, shows it loads. */
	public static void showFooterLoading(CListFullView view) {
		// The page moves on before the fetch, so the loader asks for the new number.
		view.page++;
		// The last laid-out row is the footer only when the list is scrolled to its end; the
		// footer_progress check skips any other row.
		View footer = view.listView.getChildAt(view.listView.getChildCount() - 1);
		if (footer != null && footer.findViewById(R.id.footer_progress) != null) {
			footer.findViewById(R.id.footer_progress).setVisibility(VISIBLE);
			footer.findViewById(R.id.footer_retry).setVisibility(GONE);
			((TextView) footer.findViewById(R.id.footer_text)).setText(R.string.loading);
			footer.findViewById(R.id.footer_text).setVisibility(VISIBLE);
		}
	}

	/** Draws the rows again, the "load more" row as the list now stands. */
	public static void updateFooter(CListFullView view) {
		// Only a BaseAdapter is told to redraw; any other adapter is left as is.
		if (view.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Reloads the list from its first page. */
	public static void refreshList(CListFullView view) {
		// Unlike reloadPage, no dialog is shown, and a new load task runs instead of the shared
		// loader.
		resetPaging(view);
		new Thread(newLoadTask(view)).start();
	}
}
