/*
 * Collects what to share from the intent, lists the four targets in a grid, and leaves each tap to
 * ShareItemClickListener. That listener and the send that follows reach the shared state through
 * the static accessors. This includes the spinner, the busy flag, the server's ShareResponse and
 * the main-thread handler used to post results back to the UI.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import unnamed.ActionItem;
import unnamed.ShareDialogClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;
import unnamed.ShareResponse;

import java.util.ArrayList;

/**
 * The share screen: the targets to share an item to (extras "ActionItem", "Title" and, when there
 * are, "ImageURL" and "Description"); a tap sends the share through the app's server (ShareTask)
 * and opens the form it answers. Targets 1 and 2 are WeChat.
 */
public class ShareActivity extends Activity {
	/**
	 * Built on the main thread with the activity, so work posted to it from the send runs on the
	 * UI thread.
	 */
	private final Handler handler = new Handler();
	private ActionItem actionItem;
	private String shareTitle;
	private String imageUrl;
	private String shareContent;
	/**
	 * Built once in onCreate. The adapter and the click listener both use this same list.
	 */
	private ArrayList<ShareItem> listItem;
	private ProgressDialog dialog;
	/** Set while a share is being sent: another tap does nothing. */
	private boolean loadDone;
	private ShareResponse response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		// Missing extras become "", so the share code never sees null text.
		shareTitle = textExtra(intent, "Title");
		imageUrl = textExtra(intent, "ImageURL");
		shareContent = textExtra(intent, "Description");
		listItem = new ArrayList<ShareItem>();
		// Each target's last argument is its id, 1 to 4, in grid order.
		listItem.add(new ShareItem(this, R.drawable.share_weixin, getString(R.string.share_weixin), 1));
		listItem.add(new ShareItem(this, R.drawable.share_timeline, getString(R.string.share_timeline), 2));
		listItem.add(new ShareItem(this, R.drawable.share_sina, getString(R.string.share_sina), 3));
		listItem.add(new ShareItem(this, R.drawable.share_tencent, getString(R.string.share_tencent), 4));
		GridView grid = (GridView) findViewById(R.id.share_targets);
		grid.setAdapter(new ShareItemAdapter(this, this, listItem));
		grid.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/** An extra that may be absent: "" then. */
	private static String textExtra(Intent intent, String name) {
		String text = intent.getStringExtra(name);
		// Only a missing extra is replaced with "". A present but empty extra is returned as it
		// is.
		return text == null ? "" : text;
	}

	public static ActionItem getActionItem(ShareActivity activity) {
		return activity.actionItem;
	}

	public static String getShareTitle(ShareActivity activity) {
		return activity.shareTitle;
	}

	public static String getImageUrl(ShareActivity activity) {
		return activity.imageUrl;
	}

	public static String getShareContent(ShareActivity activity) {
		return activity.shareContent;
	}

	public static ArrayList<ShareItem> getListItem(ShareActivity activity) {
		return activity.listItem;
	}

	public static ProgressDialog getDialog(ShareActivity activity) {
		return activity.dialog;
	}

	public static void setDialog(ShareActivity activity, ProgressDialog dialog) {
		activity.dialog = dialog;
	}

	public static boolean isLoadDone(ShareActivity activity) {
		return activity.loadDone;
	}

	public static void setLoadDone(ShareActivity activity, boolean loadDone) {
		activity.loadDone = loadDone;
	}

	public static ShareResponse getResponse(ShareActivity activity) {
		return activity.response;
	}

	public static void setResponse(ShareActivity activity, ShareResponse response) {
		activity.response = response;
	}

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}

	/** An alert with the message and an OK button that only closes it. */
	public static void showAlertDialog(ShareActivity activity, Context context, String message) {
		// The dialog is built on the given context, which need not be this activity. The listener
		// still gets this activity.
		new AlertDialog.Builder(context).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new ShareDialogClickListener(activity)).show();
	}
}
