package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedAdItem;
import unnamed.FeedItem;
import unnamed.GridAdItem;
import unnamed.GridDialogClickListener;
import unnamed.GridFinishCallback;
import unnamed.GridItem;
import unnamed.GridLoadCallback;
import unnamed.GridLoadTask;
import unnamed.GridScrollListener;
import unnamed.GridUpdateTask;
import unnamed.ListInfo;
import unnamed.ListRequest;
import unnamed.LoadResult;
import unnamed.TextListAdapter;

import java.util.ArrayList;

/**
 * The image-and-text grid (list type 3): the page's actions as an option list beside a grid of
 * the page's items with their titles (FeedAdapter) or, on a page without feed items, its
 * categories' pictures (GridImageAdapter), which load the next page when scrolled to the end.
 */
public class CListGridImgTxtView extends LinearLayout {
	private static final int PAGE_SIZE = 20;

	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final ListView optionView;
	private final GridView gridView;
	private ListRequest request;
	private GridLoadTask loader;
	private ProgressDialog progressDialog;
	private ListInfo result;
	private ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** The actions the option list shows: those of the page that found the grid empty. */
	private ArrayList<ActionItem> options = new ArrayList<ActionItem>();
	private final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	private int page = 1;
	private int itemSize;
	private int lastPosition = -1;
	private int selectedPosition;
	private boolean busy;
	private boolean refreshing = true;
	private boolean hasMore = true;

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		optionView = new ListView(context);
		optionView.setVisibility(GONE);
		addView(optionView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		addView(gridView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
	}

	/** Shows the list's first page, already loaded, and hands the screen the grid's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		request = new ListRequest(item);
		itemSize = activity.screenWidth / 4;
		loader = new GridLoadTask(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.setCancelable(true);
		gridView.setOnScrollListener(new GridScrollListener(this));
		activity.setRefreshAction(new GridLoadCallback(this));
		activity.setLoadFinishCallback(new GridFinishCallback(this));
		result = listInfo;
		new GridUpdateTask(this).run();
	}

	/** The server failed the page: its message, then its actions, retry (unless it says no) and cancel. */
	public void showResult(BaseActivity activity, LoadResult result) {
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
				.setItems(items, new GridDialogClickListener(this, result, activity, items)).show();
	}

	/** The grid is still empty: shows the page's actions as the option list beside it. */
	public void setEmptyPage(ArrayList<ActionItem> actions) {
		this.actions = actions;
		options = actions;
		optionView.setAdapter(new TextListAdapter(this, actions));
		optionView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** A later page's actions: kept, not shown. */
	public static void setActions(CListGridImgTxtView view, ArrayList<ActionItem> actions) {
		view.actions = actions;
	}

	/** Has the fetched page merged into the grid, on the main thread. */
	public static void handleSuccess(CListGridImgTxtView view) {
		view.handler.post(new GridUpdateTask(view));
	}

	/** The screen has finished loading: the spinner goes. */
	public static void hideLoading(CListGridImgTxtView view) {
		view.progressDialog.dismiss();
	}

	/**
	 * The end of the grid was reached: the next page is the one to load, and a loading cell
	 * closes the grid while it loads.
	 */
	public static void addFooter(CListGridImgTxtView view) {
		view.page++;
		String text = view.activity.getString(R.string.default_loading);
		if (view.feedItems.size() > 0) {
			view.feedItems.add(new FeedAdItem(text));
		} else {
			view.gridItems.add(new GridAdItem(text));
		}
		((BaseAdapter) view.gridView.getAdapter()).notifyDataSetChanged();
	}

	/** An option was tapped: its action's list is the one the grid shows now. */
	public static void selectAction(CListGridImgTxtView view, ActionItem item) {
		view.selectedPosition = view.options.indexOf(item);
		view.request.item = item;
		view.request.categoryId = 0;
	}

	/** Marks the selected option and loads its list from the first page. */
	public static void refreshSelection(CListGridImgTxtView view) {
		((BaseAdapter) view.optionView.getAdapter()).notifyDataSetChanged();
		view.page = 1;
		view.refreshing = true;
		view.lastPosition = -1;
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	public static int getSelectedPosition(CListGridImgTxtView view) {
		return view.selectedPosition;
	}

	public static BaseActivity getActivity(CListGridImgTxtView view) {
		return view.activity;
	}

	public static Handler getHandler(CListGridImgTxtView view) {
		return view.handler;
	}

	public static GridView getListView(CListGridImgTxtView view) {
		return view.gridView;
	}

	/** The width of a cell, in pixels: a quarter of the screen's width. */
	public static int getItemSize(CListGridImgTxtView view) {
		return view.itemSize;
	}

	public static GridLoadTask getLoader(CListGridImgTxtView view) {
		return view.loader;
	}

	public static ProgressDialog getProgressDialog(CListGridImgTxtView view) {
		return view.progressDialog;
	}

	public static ListRequest getRequest(CListGridImgTxtView view) {
		return view.request;
	}

	/** The rows a page asks for. */
	public static int getPageSize(CListGridImgTxtView view) {
		return PAGE_SIZE;
	}

	/** The page last fetched. */
	public static ListInfo getResult(CListGridImgTxtView view) {
		return view.result;
	}

	public static void setResult(CListGridImgTxtView view, ListInfo result) {
		view.result = result;
	}

	public static ArrayList<FeedItem> getFeedItems(CListGridImgTxtView view) {
		return view.feedItems;
	}

	public static ArrayList<GridItem> getGridItems(CListGridImgTxtView view) {
		return view.gridItems;
	}

	public static int getPage(CListGridImgTxtView view) {
		return view.page;
	}

	public static void setPage(CListGridImgTxtView view, int page) {
		view.page = page;
	}

	/** The list's page count, as the page last fetched gives it. */
	public static int getTotalPages(CListGridImgTxtView view) {
		return view.result.pageInfo.pageCount;
	}

	/** A page is being fetched. */
	public static boolean isBusy(CListGridImgTxtView view) {
		return view.busy;
	}

	public static void setBusy(CListGridImgTxtView view, boolean busy) {
		view.busy = busy;
	}

	/** The next page replaces the cells rather than adding to them. */
	public static boolean isRefreshing(CListGridImgTxtView view) {
		return view.refreshing;
	}

	public static void setRefreshing(CListGridImgTxtView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	/** Cleared once the grid has fetched a page itself. */
	public static void setHasMore(CListGridImgTxtView view, boolean hasMore) {
		view.hasMore = hasMore;
	}

	/** The first visible cell when the end last started a load. */
	public static int getLastPosition(CListGridImgTxtView view) {
		return view.lastPosition;
	}

	public static void setLastPosition(CListGridImgTxtView view, int position) {
		view.lastPosition = position;
	}
}
