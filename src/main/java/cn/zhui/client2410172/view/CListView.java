package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.GridItem;
import unnamed.HomeActionClickListener;
import unnamed.ListActivityCallback;
import unnamed.ListFetchRunnable;
import unnamed.ListInfo;
import unnamed.ListItemClickListener3;
import unnamed.ListResultCallback;
import unnamed.ListRowResetListener;
import unnamed.ListScrollListener;
import unnamed.ListUpdateRunnable;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * The plain list (list types 5, 6 and the others): the page's actions as buttons over a list of
 * rows (CListAdapter, or ShopItemAdapter for grid rows) that loads its next page, 50 rows each,
 * when scrolled to the bottom.
 */
public class CListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private final Handler handler = new Handler();
	private final ListView listView;
	private final LinearLayout actionBar;
	private ListFetchRunnable fetchTask;
	private ListInfo data;
	private ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	private final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
	private int page = 1;
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean reload = true;
	private boolean firstLoad = true;

	public CListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		actionBar = new LinearLayout(context);
		actionBar.setVisibility(GONE);
		addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		listView.setRecyclerListener(new ListRowResetListener());
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the list's first page, already loaded, and hands the screen the list's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		this.item = item;
		fetchTask = new ListFetchRunnable(this);
		listView.setOnScrollListener(new ListScrollListener(this));
		activity.setRefreshAction(new ListResultCallback(this));
		activity.setLoadFinishCallback(new ListActivityCallback(this));
		data = listInfo;
		new ListUpdateRunnable(this).run();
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
				.setItems(items, new ListItemClickListener3(this, result, activity, items)).show();
	}

	/** The list is still empty: shows the page's actions as buttons over it. */
	public void showEmpty(ArrayList<ActionItem> actions) {
		this.actions = actions;
		actionBar.removeAllViews();
		for (ActionItem action : actions) {
			Button button = new Button(getContext());
			button.setText(action.title);
			button.setOnClickListener(new HomeActionClickListener(activity, action));
			actionBar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		actionBar.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** A later page's actions: kept, not shown. */
	public static void applyInfo(CListView view, ArrayList<ActionItem> actions) {
		view.actions = actions;
	}

	/** Reloads the list from its first page. */
	public static void bindActivity(CListView view, BaseActivity activity) {
		view.activity = activity;
		view.page = 1;
		view.reload = true;
		view.lastFirstVisible = -1;
		new Thread(view.fetchTask).start();
	}

	/** Has the fetched page merged into the rows, on the main thread. */
	public static void postUpdate(CListView view) {
		view.handler.post(new ListUpdateRunnable(view));
	}

	public static BaseActivity getActivity(CListView view) {
		return view.activity;
	}

	/** The action whose list this is. */
	public static ActionItem getItem(CListView view) {
		return view.item;
	}

	/** The list type, which chooses the rows' layouts. */
	public static int getViewType(CListView view) {
		return view.item.listType;
	}

	public static Handler getHandler(CListView view) {
		return view.handler;
	}

	public static ListView getListView(CListView view) {
		return view.listView;
	}

	public static ListFetchRunnable getFetchTask(CListView view) {
		return view.fetchTask;
	}

	/** The page last fetched. */
	public static ListInfo getData(CListView view) {
		return view.data;
	}

	public static void setData(CListView view, ListInfo data) {
		view.data = data;
	}

	public static ArrayList<FeedItem> getFeedItems(CListView view) {
		return view.feedItems;
	}

	public static ArrayList<GridItem> getGridItems(CListView view) {
		return view.gridItems;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static void nextPage(CListView view) {
		view.page++;
	}

	/** The list's page count, as the page last fetched gives it. */
	public static int getPageCount(CListView view) {
		return view.data.pageInfo.pageCount;
	}

	/** A page is being fetched. */
	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setLoading(CListView view, boolean loading) {
		view.loading = loading;
	}

	/** The next page replaces the rows rather than adding to them. */
	public static boolean isReload(CListView view) {
		return view.reload;
	}

	public static void setReload(CListView view, boolean reload) {
		view.reload = reload;
	}

	/** Cleared once the list has fetched a page itself. */
	public static void setFirstLoad(CListView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	/** The first visible row when the bottom last started a load. */
	public static int getLastFirstVisible(CListView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListView view, int position) {
		view.lastFirstVisible = position;
	}
}
