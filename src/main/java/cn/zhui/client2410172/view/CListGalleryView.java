/*
 * Builds the gallery list screen on CListBaseView from one inflated layout: a tab grid, a
 * horizontal picture strip and a list. bind sets up the request and sizes the strip pictures from
 * the screen width. It then runs GalleryUpdateRunnable on the calling thread to show the first
 * page. Later pages load through GalleryLoadRunnable on a worker thread under the progress dialog.
 * A tab choice is made in two steps: setSelectedItem swaps the request's action, then
 * refreshSelection reloads from page 1. The static methods take the view as their first argument,
 * which lets the helper classes read and set its private and inherited state.
 */
package cn.zhui.client2410172.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.GalleryDialogListener;
import unnamed.GalleryHandler;
import unnamed.GalleryLoadRunnable;
import unnamed.GalleryTextAdapter;
import unnamed.GalleryUpdateRunnable;
import unnamed.GridItem;
import unnamed.ListInfo;
import unnamed.ListRequest;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * The gallery list (list type 2): the page's actions as text tabs, a strip of category pictures
 * (the grid rows; a tap loads that category) and the banner list of the feed rows (ads with their
 * prices, picture banners).
 */
public class CListGalleryView extends CListBaseView {
	private final GridView tabView;
	private final Gallery gallery;
	private final ListView listView;
	private int itemHeight;

	public CListGalleryView(Context context) {
		super(context);
		// -1 means no tab is marked until showTabs finds the action whose actionId matches this
		// list's own.
		selectedIndex = -1;
		setOrientation(VERTICAL);
		inflate(context, R.layout.list_gallery, this);
		tabView = (GridView) findViewById(R.id.gallery_tabs);
		gallery = (Gallery) findViewById(R.id.gallery_strip);
		listView = (ListView) findViewById(R.id.gallery_list);
	}

	@Override
	protected Handler newHandler() {
		// Overrides the base class's handler factory so that messages go to a GalleryHandler given
		// this view.
		return new GalleryHandler(this);
	}

	/** Shows the list's first page, already loaded; the list's own action is the one shown. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		this.item = item;
		request = new ListRequest(item);
		// Three pictures fit across the screen at a 4:3 width-to-height ratio; on a 720-pixel
		// screen itemSize is 240 and itemHeight is 240 * 3 / 4 = 180.
		itemSize = activity.screenWidth / 3;
		itemHeight = itemSize * 3 / 4;
		// The dialog is created here because refreshSelection shows it before it starts the loader
		// thread.
		createProgressDialog(activity);
		loader = new GalleryLoadRunnable(this);
		// Runs directly rather than posted, so the first page is on screen when bind returns.
		new GalleryUpdateRunnable(this, listInfo).run();
	}

	@Override
	protected DialogInterface.OnClickListener newResultListener(LoadResult result, BaseActivity activity,
			CharSequence[] items) {
		// Choices in the result dialog are routed to GalleryDialogListener, which gets this view
		// along with the result and its labels.
		return new GalleryDialogListener(this, result, activity, items);
	}

	/** The first page's actions as the text tabs; the tab of the list shown is the selected one. */
	public static void showTabs(CListGalleryView view, ArrayList<ActionItem> actions) {
		// Appends to the inherited tab list rather than replacing it.
		view.tabs.addAll(actions);
		// The loop does not stop at a match, so if several actions share the list's actionId the
		// last one is marked; with no match, selectedIndex keeps its earlier value.
		for (int i = 0; i < actions.size(); i++) {
			if (actions.get(i).actionId == view.item.actionId) {
				view.selectedIndex = i;
			}
		}
		// One column per action keeps every tab on a single row.
		view.tabView.setNumColumns(actions.size());
		view.tabView.setAdapter(new GalleryTextAdapter(view, view.tabs));
		view.tabView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** The tab chosen: its list is the one loaded next. */
	public static void setSelectedItem(CListGalleryView view, ActionItem item) {
		view.request.item = item;
		// indexOf compares with equals; an item that is not among the tabs gives -1, and then no
		// tab is marked.
		view.selectedIndex = view.tabs.indexOf(item);
	}

	/** Marks the chosen tab and loads the first page of its list. */
	public static void refreshSelection(CListGalleryView view) {
		((BaseAdapter) view.tabView.getAdapter()).notifyDataSetChanged();
		// The page and the busy flag are set before the thread starts, so the loader reads page 1
		// of the newly chosen action.
		view.page = 1;
		view.loading = true;
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** The action whose list shows: the list's own, or the tab chosen. */
	public static ActionItem getSelectedItem(CListGalleryView view) {
		return view.request.item;
	}

	public static void setProgressDialog(CListGalleryView view, ProgressDialog dialog) {
		view.progressDialog = dialog;
	}

	public static Gallery getGallery(CListGalleryView view) {
		return view.gallery;
	}

	public static ListView getListView(CListGalleryView view) {
		return view.listView;
	}

	public static ArrayList<ActionItem> getTabs(CListGalleryView view) {
		return view.tabs;
	}

	/** The strip's pictures: the grid rows. */
	public static ArrayList<GridItem> getImageItems(CListGalleryView view) {
		return view.gridItems;
	}

	/** A strip picture's width, a third of the screen. */
	public static int getItemWidth(CListGalleryView view) {
		return view.itemSize;
	}

	public static int getItemHeight(CListGalleryView view) {
		return view.itemHeight;
	}
}
