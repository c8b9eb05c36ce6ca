/*
 * Lays out a narrow option list beside a three-column grid for the image-and-text list screen.
 * bind wires the grid's scroll listener and the activity's refresh and finish callbacks. It then
 * runs GridUpdateTask directly to show the first page. Paging follows a fixed cycle: addFooter
 * advances the page and appends a loading cell, GridLoadTask fetches on a worker thread, and
 * handleSuccess posts GridUpdateTask back to the main thread. The static methods take the view as
 * their first argument and expose its private and inherited state to those helper classes.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedAdItem;
import unnamed.GridAdItem;
import unnamed.GridDialogClickListener;
import unnamed.GridFinishCallback;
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
public class CListGridImgTxtView extends CListBaseView {
	/**
	 * The number of rows per page request, exposed through getPageSize.
	 */
	private static final int PAGE_SIZE = 20;

	private final ListView optionView;
	private final GridView gridView;

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		optionView = new ListView(context);
		optionView.setVisibility(GONE);
		// A width of 0 with weights 1 and 3 gives the option list a quarter of the row and the
		// grid three quarters.
		addView(optionView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		addView(gridView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
	}

	/** Shows the list's first page, already loaded, and hands the screen the grid's hooks. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		request = new ListRequest(item);
		// Cells are a quarter of the screen width, which splits the grid's three-quarter share
		// over its three columns; a 720-pixel screen gives 180-pixel cells.
		itemSize = activity.screenWidth / 4;
		loader = new GridLoadTask(this);
		createProgressDialog(activity);
		gridView.setOnScrollListener(new GridScrollListener(this));
		// Registering these on the activity lets the screen's refresh and load-finished events
		// reach this view.
		activity.setRefreshAction(new GridLoadCallback(this));
		activity.setLoadFinishCallback(new GridFinishCallback(this));
		result = listInfo;
		// result is assigned first so that it holds the page when the task runs; the task runs
		// synchronously, before bind returns.
		new GridUpdateTask(this).run();
	}

	@Override
	protected DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items) {
		return new GridDialogClickListener(this, result, activity, items);
	}

	/** The grid is still empty: shows the page's actions as the option list beside it. */
	public void setEmptyPage(ArrayList<ActionItem> actions) {
		this.actions = actions;
		// tabs and actions now point at the same list object, so a change made through one shows
		// in the other.
		tabs = actions;
		optionView.setAdapter(new TextListAdapter(this, actions));
		optionView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** Has the fetched page merged into the grid, on the main thread. */
	public static void handleSuccess(CListGridImgTxtView view) {
		// Posting puts GridUpdateTask on the handler's thread rather than the caller's, which may
		// be a loader thread.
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
		// The page counter moves on before any fetch, so the next load asks for the following
		// page.
		view.page++;
		String text = view.activity.getString(R.string.default_loading);
		// The loading cell joins whichever list is populated, the feed items if there are any and
		// the grid items otherwise, so it lands at the end of what the grid shows.
		if (view.feedItems.size() > 0) {
			view.feedItems.add(new FeedAdItem(text));
		} else {
			view.gridItems.add(new GridAdItem(text));
		}
		((BaseAdapter) view.gridView.getAdapter()).notifyDataSetChanged();
	}

	/** Marks the selected option and loads its list from the first page. */
	public static void refreshSelection(CListGridImgTxtView view) {
		((BaseAdapter) view.optionView.getAdapter()).notifyDataSetChanged();
		reloadPage(view);
	}

	public static int getSelectedPosition(CListGridImgTxtView view) {
		return view.selectedIndex;
	}

	public static GridView getListView(CListGridImgTxtView view) {
		return view.gridView;
	}

	/** The rows a page asks for. */
	public static int getPageSize(CListGridImgTxtView view) {
		return PAGE_SIZE;
	}

	public static int getTotalPages(CListGridImgTxtView view) {
		// Delegates to the inherited getPageCount.
		return getPageCount(view);
	}

	public static boolean isBusy(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setBusy(CListGridImgTxtView view, boolean busy) {
		view.loading = busy;
	}

	public static void setHasMore(CListGridImgTxtView view, boolean hasMore) {
		// The has-more flag is stored in the inherited firstLoad field.
		view.firstLoad = hasMore;
	}
}
