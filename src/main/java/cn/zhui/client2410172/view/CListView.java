/*
 * Puts a row of action buttons, hidden until actions arrive, above a ListView for the plain list
 * screen. bind wires the scroll listener and the activity's refresh and finish callbacks, then
 * runs ListUpdateRunnable directly with the first page. Fetches run ListFetchRunnable on a new
 * thread and come back through postUpdate, which posts ListUpdateRunnable to the main thread.
 * bindActivity restarts from the first page after resetPaging. The static accessors let the helper
 * classes read and set the result, the reload flag and the last visible position.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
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
public class CListView extends CListBaseView {
	private final ListView listView;
	private final LinearLayout actionBar;

	public CListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		actionBar = new LinearLayout(context);
		actionBar.setVisibility(GONE);
		addView(actionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		// Rows pass through ListRowResetListener when the ListView recycles them.
		listView.setRecyclerListener(new ListRowResetListener());
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the list's first page, already loaded, and hands the screen the list's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		this.item = item;
		loader = new ListFetchRunnable(this);
		listView.setOnScrollListener(new ListScrollListener(this));
		activity.setRefreshAction(new ListResultCallback(this));
		activity.setLoadFinishCallback(new ListActivityCallback(this));
		result = listInfo;
		// Runs synchronously once result is set, so the first page is on screen when bind returns.
		new ListUpdateRunnable(this).run();
	}

	@Override
	protected DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items) {
		return new ListItemClickListener3(this, result, activity, items);
	}

	/** The list is still empty: shows the page's actions as buttons over it. */
	public void showEmpty(ArrayList<ActionItem> actions) {
		this.actions = actions;
		// The old buttons are removed first, so each call rebuilds the bar instead of stacking
		// more buttons.
		actionBar.removeAllViews();
		for (ActionItem action : actions) {
			Button button = new Button(getContext());
			button.setText(action.title);
			// Each button gets its own action and the current activity through
			// HomeActionClickListener.
			button.setOnClickListener(new HomeActionClickListener(activity, action));
			// A width of 0 with weight 1 gives every button an equal share of the row; three
			// actions get a third each.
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
		// resetPaging runs before the thread starts, so the loader sees the first page.
		resetPaging(view);
		new Thread(view.loader).start();
	}

	/** Has the fetched page merged into the rows, on the main thread. */
	public static void postUpdate(CListView view) {
		view.handler.post(new ListUpdateRunnable(view));
	}

	/** The list type, which chooses the rows' layouts. */
	public static int getViewType(CListView view) {
		return view.item.listType;
	}

	public static ListView getListView(CListView view) {
		return view.listView;
	}

	public static Runnable getFetchTask(CListView view) {
		return view.loader;
	}

	public static ListInfo getData(CListView view) {
		return view.result;
	}

	public static void setData(CListView view, ListInfo data) {
		view.result = data;
	}

	public static boolean isReload(CListView view) {
		return view.refreshing;
	}

	public static void setReload(CListView view, boolean reload) {
		// The reload flag is the inherited refreshing field under another name.
		view.refreshing = reload;
	}

	public static int getLastFirstVisible(CListView view) {
		return view.lastPosition;
	}

	public static void setLastFirstVisible(CListView view, int position) {
		// The first visible position is stored in the inherited lastPosition field.
		view.lastPosition = position;
	}
}
