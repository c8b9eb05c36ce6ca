/*
 * Stacks a tab grid, hidden until actions arrive, over a three-column grid for the image-grid list
 * screen. bind wires the grid's scroll, selection and touch listeners and the activity's refresh
 * and finish callbacks. It then runs DataRefreshTask directly with the first page. Later pages are
 * fetched by DataLoadTask and come back through showResult, which posts DataRefreshTask to the
 * main thread; failures go through handleResult. The static accessors let those helper classes
 * read and change the page, result and busy state held by the base class.
 */
package cn.zhui.client2410172.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.GridView;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.DataLoadTask;
import unnamed.DataRefreshTask;
import unnamed.DialogItemClickListener;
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
public class CListGridView extends CListBaseView {
	private final GridView tabView;
	private final GridView gridView;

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
		// Three square cells span the width; a 1080-pixel screen gives 360-pixel cells.
		itemSize = activity.screenWidth / 3;
		loader = new DataLoadTask(this);
		createProgressDialog(activity);
		gridView.setOnScrollListener(new ScrollLoadListener(this));
		gridView.setOnItemSelectedListener(new ItemSelectionListener(this));
		gridView.setOnTouchListener(new NoOpTouchListener(this));
		activity.setRefreshAction(new RefreshCallback(this));
		activity.setLoadFinishCallback(new ReloadCallback(this));
		result = listInfo;
		// Runs synchronously after result is set, so the first page shows before bind returns.
		new DataRefreshTask(this).run();
	}

	/** The server failed the page: the spinner goes, then the failure's dialog shows. */
	public void handleResult(BaseActivity activity, LoadResult result) {
		// The spinner is dismissed before the failure dialog is built.
		progressDialog.dismiss();
		// This is the two-argument base-class showResult, not the static one below, which posts a
		// refresh.
		showResult(activity, result);
	}

	@Override
	protected DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items) {
		return new DialogItemClickListener(this, result, activity, items);
	}

	/** The grid is still empty: shows the page's actions as the text tabs over it. */
	public void renderActions(ArrayList<ActionItem> actions) {
		this.actions = actions;
		tabs = actions;
		// Math.max keeps the column count at 1 or more, so an empty action list still gives a
		// valid count while the tab row is hidden.
		tabView.setNumColumns(Math.max(1, actions.size()));
		tabView.setAdapter(new GridTextAdapter(this, actions));
		tabView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** Has the fetched page merged into the grid, on the main thread. */
	public static void showResult(CListGridView view) {
		// Posting moves DataRefreshTask onto the handler's thread, since the caller may be the
		// loader's worker thread.
		view.handler.post(new DataRefreshTask(view));
	}

	/** Marks the selected tab and loads its list from the first page. */
	public static void refreshSelection(CListGridView view) {
		((GridTextAdapter) view.tabView.getAdapter()).notifyDataSetChanged();
		reloadPage(view);
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static Runnable getLoadTask(CListGridView view) {
		return view.loader;
	}

	public static ProgressDialog getLoadingDialog(CListGridView view) {
		return view.progressDialog;
	}

	public static ListInfo getPageResult(CListGridView view) {
		return view.result;
	}

	public static void setPageResult(CListGridView view, ListInfo pageResult) {
		view.result = pageResult;
	}

	public static void increasePage(CListGridView view) {
		// Advances the page that the next load will ask for.
		view.page++;
	}

	public static void setRequesting(CListGridView view, boolean requesting) {
		// The requesting flag is stored in the inherited firstLoad field.
		view.firstLoad = requesting;
	}
}
