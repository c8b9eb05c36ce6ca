package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.FullViewItemClickListener;
import unnamed.FullViewListUpdater;
import unnamed.FullViewLoadCallback;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshCallback;
import unnamed.FullViewScrollListener;
import unnamed.GridItem;
import unnamed.ListInfo;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * The card list (list type 4): cards and plain rows (CListFullAdapter), or grid rows
 * (FullListAdapter); its last row loads the next page when tapped, and so does scrolling to it.
 */
public class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private final Handler handler = new Handler();
	private final ListView listView;
	private ListInfo result;
	private final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	private int page = 1;
	private int lastTriggerPosition = -1;
	private boolean requesting;
	private boolean refreshMode = true;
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
		listView.setOnScrollListener(new FullViewScrollListener(this));
		activity.setRefreshAction(new FullViewRefreshCallback(this));
		activity.setLoadFinishCallback(new FullViewLoadCallback(this));
		result = listInfo;
		new FullViewListUpdater(this).run();
	}

	/** The server failed the page: its message, then its actions, retry (unless it says no) and cancel. */
	public void showResult(LoadResult result) {
		loadFailed = true;
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for (ActionItem action : result.actions) {
			labels.add(action.title);
		}
		if (!result.noRetry) {
			labels.add(activity.getString(R.string.retry));
		}
		labels.add(activity.getString(R.string.cancel));
		CharSequence[] items = labels.toArray(new CharSequence[labels.size()]);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new FullViewItemClickListener(this, result, items)).show();
	}

	/** The screen's activity. */
	public static BaseActivity getContext(CListFullView view) {
		return view.activity;
	}

	/** The action whose list this is. */
	public static ActionItem getItem(CListFullView view) {
		return view.item;
	}

	/** A loader of the current page. */
	public static FullViewLoadTask newLoadTask(CListFullView view) {
		return new FullViewLoadTask(view);
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static ListView getListView(CListFullView view) {
		return view.listView;
	}

	/** The page last fetched. */
	public static ListInfo getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, ListInfo result) {
		view.result = result;
	}

	public static ArrayList<FeedItem> getFeedItems(CListFullView view) {
		return view.feedItems;
	}

	public static ArrayList<GridItem> getGridItems(CListFullView view) {
		return view.gridItems;
	}

	public static int getPage(CListFullView view) {
		return view.page;
	}

	/** The list's page count, as the page last fetched gives it. */
	public static int getMaxPage(CListFullView view) {
		return view.result.pageInfo.pageCount;
	}

	/** Every page has been shown. */
	public static boolean isLoadingFinished(CListFullView view) {
		return view.page >= getMaxPage(view);
	}

	/** Set while a page is being fetched. */
	public static void setRequesting(CListFullView view, boolean requesting) {
		view.requesting = requesting;
	}

	/** A page is being fetched: no other load starts. */
	public static boolean isEnded(CListFullView view) {
		return view.requesting;
	}

	/** Cleared by each page that loads; the server failing the list sets it. */
	public static void setLoadFailed(CListFullView view, boolean loadFailed) {
		view.loadFailed = loadFailed;
	}

	/** The next page replaces the rows rather than adding to them. */
	public static boolean isRefreshMode(CListFullView view) {
		return view.refreshMode;
	}

	/** False: the next page adds to the rows. */
	public static void setLoadingMore(CListFullView view, boolean refreshMode) {
		view.refreshMode = refreshMode;
	}

	/** The first visible row when the bottom last started a load. */
	public static int getLastTriggerPosition(CListFullView view) {
		return view.lastTriggerPosition;
	}

	public static void setLastTriggerPosition(CListFullView view, int position) {
		view.lastTriggerPosition = position;
	}

	/** Has the fetched page merged into the rows, on the main thread. */
	public static void showEmptyState(CListFullView view) {
		view.handler.post(new FullViewListUpdater(view));
	}

	/** The list moves on to its next page; its last row, the "load more" row, shows it loads. */
	public static void showFooterLoading(CListFullView view) {
		view.page++;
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
		if (view.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Reloads the list from its first page. */
	public static void refreshList(CListFullView view) {
		view.page = 1;
		view.refreshMode = true;
		view.lastTriggerPosition = -1;
		new Thread(newLoadTask(view)).start();
	}
}
