package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.DataLoadTask;
import unnamed.DataRefreshTask;
import unnamed.DialogItemClickListener;
import unnamed.FeedItem;
import unnamed.GridItem;
import unnamed.GridTextAdapter;
import unnamed.ItemSelectionListener;
import unnamed.ListInfo;
import unnamed.ListRequest;
import unnamed.LoadResult;
import unnamed.NoOpTouchListener;
import unnamed.RefreshCallback;
import unnamed.ReloadCallback;
import unnamed.ScrollLoadListener;

import java.util.ArrayList;

/**
 * The image grid (list type 1): the page's actions as text tabs over a grid of square cells, the
 * pages' pictures (PhotoGridAdapter) or, on a page without feed items, its categories
 * (GridImageAdapter2), which load the next page when scrolled to the end.
 */
public class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final GridView tabView;
	private final GridView gridView;
	private ListRequest request;
	private DataLoadTask loadTask;
	private ProgressDialog loadingDialog;
	private ListInfo pageResult;
	private ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The actions the tabs show: those of the page that found the grid empty. */
	private ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	private final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	private int page = 1;
	private int itemSize;
	private int lastPosition = -1;
	private int selectedIndex;
	private boolean loading;
	private boolean refreshing = true;
	private boolean requesting = true;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabView = new GridView(context);
		tabView.setVisibility(GONE);
		addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the list's first page, already loaded, and hands the screen the grid's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		request = new ListRequest(item);
		itemSize = activity.screenWidth / 3;
		loadTask = new DataLoadTask(this);
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage(activity.getString(R.string.loading));
		loadingDialog.setCancelable(true);
		gridView.setOnScrollListener(new ScrollLoadListener(this));
		gridView.setOnItemSelectedListener(new ItemSelectionListener(this));
		gridView.setOnTouchListener(new NoOpTouchListener(this));
		activity.setRefreshAction(new RefreshCallback(this));
		activity.setLoadFinishCallback(new ReloadCallback(this));
		pageResult = listInfo;
		new DataRefreshTask(this).run();
	}

	/** The server failed the page: its message, then its actions, retry (unless it says no) and cancel. */
	public void handleResult(BaseActivity activity, LoadResult result) {
		loadingDialog.dismiss();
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
				.setItems(items, new DialogItemClickListener(this, result, activity, items)).show();
	}

	/** The grid is still empty: shows the page's actions as the text tabs over it. */
	public void renderActions(ArrayList<ActionItem> actions) {
		this.actions = actions;
		tabs = actions;
		tabView.setNumColumns(Math.max(1, actions.size()));
		tabView.setAdapter(new GridTextAdapter(this, actions));
		tabView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** A later page's actions: kept, not shown. */
	public static void setActions(CListGridView view, ArrayList<ActionItem> actions) {
		view.actions = actions;
	}

	/** Has the fetched page merged into the grid, on the main thread. */
	public static void showResult(CListGridView view) {
		view.handler.post(new DataRefreshTask(view));
	}

	/** Loads the list again from its first page. */
	public static void reloadPage(CListGridView view) {
		view.page = 1;
		view.refreshing = true;
		view.lastPosition = -1;
		view.loadingDialog.show();
		new Thread(view.loadTask).start();
	}

	/** A tab was tapped: its action's list is the one the grid shows now. */
	public static void setSelectedItem(CListGridView view, ActionItem item) {
		view.selectedIndex = view.tabs.indexOf(item);
		view.request.item = item;
		view.request.categoryId = 0;
	}

	/** Marks the selected tab and loads its list from the first page. */
	public static void refreshSelection(CListGridView view) {
		((GridTextAdapter) view.tabView.getAdapter()).notifyDataSetChanged();
		reloadPage(view);
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	/** The edge of a cell, in pixels: a third of the screen's width. */
	public static int getItemSize(CListGridView view) {
		return view.itemSize;
	}

	public static DataLoadTask getLoadTask(CListGridView view) {
		return view.loadTask;
	}

	public static ProgressDialog getLoadingDialog(CListGridView view) {
		return view.loadingDialog;
	}

	public static ListRequest getRequest(CListGridView view) {
		return view.request;
	}

	/** The page last fetched. */
	public static ListInfo getPageResult(CListGridView view) {
		return view.pageResult;
	}

	public static void setPageResult(CListGridView view, ListInfo pageResult) {
		view.pageResult = pageResult;
	}

	public static ArrayList<FeedItem> getFeedItems(CListGridView view) {
		return view.feedItems;
	}

	public static ArrayList<GridItem> getGridItems(CListGridView view) {
		return view.gridItems;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	public static void increasePage(CListGridView view) {
		view.page++;
	}

	/** The list's page count, as the page last fetched gives it. */
	public static int getPageCount(CListGridView view) {
		return view.pageResult.pageInfo.pageCount;
	}

	/** A page is being fetched. */
	public static boolean isLoading(CListGridView view) {
		return view.loading;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	/** The next page replaces the cells rather than adding to them. */
	public static boolean isRefreshing(CListGridView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListGridView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	/** Cleared once the grid has fetched a page itself. */
	public static void setRequesting(CListGridView view, boolean requesting) {
		view.requesting = requesting;
	}

	/** The first visible cell when the end last started a load. */
	public static int getLastPosition(CListGridView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListGridView view, int position) {
		view.lastPosition = position;
	}
}
