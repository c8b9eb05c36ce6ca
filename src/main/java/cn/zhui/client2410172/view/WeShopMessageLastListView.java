/*
 * Shows the conversation list in a ListView built in code, without a layout. bind stores the
 * activity, sets the scroll listener and the activity result listener, then runs the loader
 * Runnable on a new thread. applyResponse expects setResponse to have been called first, because
 * it reads the response's page count before it posts MessageLastRefreshTask, which updates the
 * list on the view's thread. page, totalPages, loading, items and adapter are the paging and list
 * state that the loader, the scroll listener and the refresh task share through the static
 * accessors.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.MessageItem;
import unnamed.MessageLastActivityResultListener;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDialogDismissListener;
import unnamed.MessageLastLoader;
import unnamed.MessageLastRefreshTask;
import unnamed.MessageLastScrollListener;
import unnamed.MessagePage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The shop's conversation list (action type 248): each contact with the last message, its
 * time and the unread count, 20 a page, the next page at the end of the list; a tap opens the
 * chat, and a chat that changed something (result 60235) has the list load again.
 */
public class WeShopMessageLastListView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Made with the view, so the refresh posted by applyResponse runs on the thread that built it.
	 */
	private final Handler handler = new Handler();
	private final ListView listView;
	/**
	 * Filled in place; the field is final, so the adapter and the loader always see the same list.
	 */
	private final ArrayList<MessageItem> items = new ArrayList<MessageItem>();
	/**
	 * One instance for the view's life; getLoader hands out this same Runnable for any later load.
	 */
	private final MessageLastLoader loader = new MessageLastLoader(this);
	private final DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	/**
	 * Both formats are fixed to Locale.US: the first parses the server's times with seconds, the
	 * second shows only month, day, hours and minutes.
	 */
	private final DateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.US);
	private MessageLastAdapter adapter;
	private MessagePage response;
	/**
	 * Pages count from 1; nextPage moves it on and setPage can put it back.
	 */
	private int page = 1;
	private int totalPages;
	/**
	 * volatile because it is written on the loader's thread in applyResponse and read on the
	 * screen's thread.
	 */
	private volatile boolean loading;

	public WeShopMessageLastListView(Context context) {
		super(context);
		listView = new ListView(context);
		// MATCH_PARENT both ways, so the list fills the whole view.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Hands the screen the list's hooks and loads the first page. */
	public void bind(BaseActivity activity) {
		this.activity = activity;
		listView.setOnScrollListener(new MessageLastScrollListener(this));
		activity.setActivityResultListener(new MessageLastActivityResultListener(this));
		// A plain Thread, so whatever it produces has to reach the list through the handler, as
		// applyResponse does.
		new Thread(loader).start();
	}

	/** A page arrived (on the loader's thread): the page count is kept and the list shows it. */
	public static void applyResponse(WeShopMessageLastListView view) {
		// response must be set first, or this read throws a NullPointerException.
		view.totalPages = view.response.pageInfo.pageCount;
		view.handler.post(new MessageLastRefreshTask(view));
		// loading is cleared at once on the loader's thread, before the posted refresh has run.
		view.loading = false;
	}

	public static void showDialog(WeShopMessageLastListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new MessageLastDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}

	public static ArrayList<MessageItem> getItems(WeShopMessageLastListView view) {
		return view.items;
	}

	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}

	public static MessageLastLoader getLoader(WeShopMessageLastListView view) {
		return view.loader;
	}

	public static MessageLastAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView view, MessageLastAdapter adapter) {
		view.adapter = adapter;
	}

	public static MessagePage getResponse(WeShopMessageLastListView view) {
		return view.response;
	}

	public static void setResponse(WeShopMessageLastListView view, MessagePage response) {
		view.response = response;
	}

	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}

	public static void setPage(WeShopMessageLastListView view, int page) {
		view.page = page;
	}

	public static void nextPage(WeShopMessageLastListView view) {
		view.page++;
	}

	public static int getTotalPages(WeShopMessageLastListView view) {
		return view.totalPages;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageLastListView view, boolean loading) {
		view.loading = loading;
	}

	/** The format of the server's times. */
	public static DateFormat getInputFormat(WeShopMessageLastListView view) {
		return view.inputFormat;
	}

	/** The format the list shows times in. */
	public static DateFormat getOutputFormat(WeShopMessageLastListView view) {
		return view.outputFormat;
	}
}
