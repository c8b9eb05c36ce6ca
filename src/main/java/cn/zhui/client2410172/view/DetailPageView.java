/*
 * Base for pages bound from the page info that a load task brought. A subclass calls bindLayout
 * first; it stores the activity, the action and the page, inflates the subclass's layout and
 * creates the progress dialog the subclass shows while it reloads. When a load fails,
 * endFailedLoad clears the loading flag, dismisses the dialog and returns the titles that the
 * subclass offers in its own dialog. The handler is made with the view and posts to the thread
 * that built it.
 */
package cn.zhui.client2410172.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.HtmlPageInfo;
import unnamed.LoadResult;

/**
 * A page bound from the page info that its load task brought: it keeps the activity, the action
 * and the page, loads again under its progress dialog, and offers a failed load's actions, a retry
 * and cancel.
 */
public abstract class DetailPageView extends LinearLayout {
	BaseActivity activity;
	private ActionItem actionItem;
	private HtmlPageInfo pageData;
	/**
	 * Volatile because a load thread and the UI thread both read and write it.
	 */
	private volatile boolean loading;
	final Handler handler = new Handler();
	ProgressDialog progressDialog;

	DetailPageView(Context context) {
		super(context);
	}

	/** Keeps the activity, the action and the page, inflates the layout and makes the progress dialog. */
	void bindLayout(BaseActivity activity, ActionItem item, HtmlPageInfo info, int layout) {
		this.activity = activity;
		actionItem = item;
		pageData = info;
		LayoutInflater.from(activity).inflate(layout, this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
	}

	/**
	 * A failed load: ends it and returns the titles to offer, the result's actions, a retry unless the
	 * result forbids it, and cancel.
	 */
	CharSequence[] endFailedLoad(BaseActivity host, LoadResult result) {
		// The flag and the dialog are cleared before the titles are built, so the page counts as
		// idle whatever the caller does with them.
		loading = false;
		progressDialog.dismiss();
		return result.choiceTitles(host, R.string.retry_action, R.string.cancel);
	}

	public static BaseActivity getActivity(DetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(DetailPageView view) {
		return view.actionItem;
	}

	public static boolean isLoading(DetailPageView view) {
		return view.loading;
	}

	public static void setLoading(DetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static HtmlPageInfo getPageData(DetailPageView view) {
		return view.pageData;
	}

	public static void setPageData(DetailPageView view, HtmlPageInfo pageData) {
		view.pageData = pageData;
	}

	public static ProgressDialog getProgressDialog(DetailPageView view) {
		return view.progressDialog;
	}
}
