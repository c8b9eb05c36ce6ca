/*
 * Pages comments into one growing list. init shows the first page, CommentScrollListener calls
 * loadNextPage at the end of the list, and a CommentPageTask then reports back through addPage or
 * loadFailed. The page counter is raised before the request and lowered again on failure. The
 * loading flag keeps a second request from starting while one is still out.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.CommentItem;
import unnamed.CommentPage;
import unnamed.CommentPageTask;
import unnamed.CommentScrollListener;

import java.util.ArrayList;

/**
 * The comments of an item (action type 220): each comment with its writer and time; scrolled to
 * its end, the list loads its next page, 20 comments each, until the last.
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private final ListView listView;
	private final TextView footer;
	private final CommentAdapter adapter;
	/**
	 * The number of the last page requested. It starts at one because the page given to init is
	 * the first.
	 */
	private int page = 1;
	/**
	 * Taken from each arriving page, so the latest answer decides where paging stops.
	 */
	private int pageCount;
	private boolean loading;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		footer = new TextView(context);
		footer.setText(R.string.default_loading);
		footer.setPadding(20, 20, 20, 20);
		adapter = new CommentAdapter(context, new ArrayList<CommentItem>());
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the first page, already loaded. */
	public void init(BaseActivity activity, ActionItem item, CommentPage page) {
		this.activity = activity;
		this.item = item;
		// The footer is added before the adapter is set, the order ListView needs on older Android
		// versions, and it is not selectable.
		listView.addFooterView(footer, null, false);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CommentScrollListener(this));
		addPage(page);
	}

	/** The list reached its end: the next page loads, unless one is loading or this is the last. */
	public void loadNextPage() {
		if (!loading && page < pageCount) {
			loading = true;
			// The page number is raised before the task gets it, so on page 1 of 3 the request is
			// for page 2.
			new CommentPageTask(this).execute(++page);
		}
	}

	/** A page arrived: its comments go at the end; after the last page the footer goes. */
	public void addPage(CommentPage next) {
		loading = false;
		pageCount = next.pageInfo.pageCount;
		adapter.items.addAll(next.comments);
		adapter.notifyDataSetChanged();
		// With 3 pages the footer goes when page 3 arrives. A first page reporting a count of 1 or
		// 0 removes it at once.
		if (page >= pageCount) {
			listView.removeFooterView(footer);
		}
	}

	/** The next page failed: the next scroll to the end asks for it again. */
	public void loadFailed() {
		loading = false;
		page--;
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getItem(WeShopCommentListView view) {
		return view.item;
	}
}
