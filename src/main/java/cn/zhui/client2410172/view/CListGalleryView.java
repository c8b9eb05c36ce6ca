package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.GalleryDialogListener;
import unnamed.GalleryHandler;
import unnamed.GalleryLoadRunnable;
import unnamed.GalleryTextAdapter;
import unnamed.GalleryUpdateRunnable;
import unnamed.GridItem;
import unnamed.ListInfo;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * The gallery list (list type 2): the page's actions as text tabs, a strip of category pictures
 * (the grid rows; a tap loads that category) and the banner list of the feed rows (ads with their
 * prices, picture banners).
 */
public class CListGalleryView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	/** The action whose list shows: the list's own, or the tab chosen. */
	private ActionItem selectedItem;
	private int selectedIndex = -1;
	private final GalleryHandler handler = new GalleryHandler(this);
	private final GridView tabView;
	private final Gallery gallery;
	private final ListView listView;
	private final ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	private final ArrayList<GridItem> imageItems = new ArrayList<GridItem>();
	private final ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final Request request = new Request();
	private GalleryLoadRunnable loader;
	private ProgressDialog progressDialog;
	private int itemWidth;
	private int itemHeight;
	private int page = 1;
	private boolean loading;

	/** What the loader asks for besides the action: the category the strip chose (0: all). */
	public static final class Request {
		public int categoryId;
	}

	public CListGalleryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.list_gallery, this);
		tabView = (GridView) findViewById(R.id.gallery_tabs);
		gallery = (Gallery) findViewById(R.id.gallery_strip);
		listView = (ListView) findViewById(R.id.gallery_list);
	}

	/** Shows the list's first page, already loaded. */
	public void bind(BaseActivity activity, ActionItem item, ListInfo listInfo) {
		this.activity = activity;
		this.item = item;
		selectedItem = item;
		itemWidth = activity.screenWidth / 3;
		itemHeight = itemWidth * 3 / 4;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		loader = new GalleryLoadRunnable(this);
		new GalleryUpdateRunnable(this, listInfo).run();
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
				.setItems(items, new GalleryDialogListener(this, result, activity, items)).show();
	}

	/** The first page's actions as the text tabs; the tab of the list shown is the selected one. */
	public static void showTabs(CListGalleryView view, ArrayList<ActionItem> actions) {
		view.tabs.addAll(actions);
		for (int i = 0; i < actions.size(); i++) {
			if (actions.get(i).actionId == view.item.actionId) {
				view.selectedIndex = i;
			}
		}
		view.tabView.setNumColumns(actions.size());
		view.tabView.setAdapter(new GalleryTextAdapter(view, view.tabs));
		view.tabView.setVisibility(actions.size() > 0 ? VISIBLE : GONE);
	}

	/** The tab chosen: its list is the one loaded next. */
	public static void setSelectedItem(CListGalleryView view, ActionItem item) {
		view.selectedItem = item;
		view.selectedIndex = view.tabs.indexOf(item);
	}

	/** Marks the chosen tab and loads the first page of its list. */
	public static void refreshSelection(CListGalleryView view) {
		((BaseAdapter) view.tabView.getAdapter()).notifyDataSetChanged();
		view.page = 1;
		view.loading = true;
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	public static int getSelectedIndex(CListGalleryView view) {
		return view.selectedIndex;
	}

	public static ActionItem getSelectedItem(CListGalleryView view) {
		return view.selectedItem;
	}

	public static BaseActivity getActivity(CListGalleryView view) {
		return view.activity;
	}

	public static GalleryHandler getHandler(CListGalleryView view) {
		return view.handler;
	}

	/** The loader of the current page, reused by every load. */
	public static GalleryLoadRunnable getLoader(CListGalleryView view) {
		return view.loader;
	}

	public static ProgressDialog getProgressDialog(CListGalleryView view) {
		return view.progressDialog;
	}

	public static void setProgressDialog(CListGalleryView view, ProgressDialog dialog) {
		view.progressDialog = dialog;
	}

	public static Request getRequest(CListGalleryView view) {
		return view.request;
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
		return view.imageItems;
	}

	/** The banner list's rows. */
	public static ArrayList<FeedItem> getFeedItems(CListGalleryView view) {
		return view.feedItems;
	}

	/** A strip picture's width, a third of the screen. */
	public static int getItemWidth(CListGalleryView view) {
		return view.itemWidth;
	}

	public static int getItemHeight(CListGalleryView view) {
		return view.itemHeight;
	}

	public static int getPage(CListGalleryView view) {
		return view.page;
	}

	public static void setPage(CListGalleryView view, int page) {
		view.page = page;
	}

	/** Set while a page is being fetched. */
	public static void setLoading(CListGalleryView view, boolean loading) {
		view.loading = loading;
	}
}
