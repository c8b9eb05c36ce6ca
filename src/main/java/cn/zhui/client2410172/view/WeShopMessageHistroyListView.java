/*
 * Hosts one chat and keeps all of its state, while helper objects in other classes do the work and
 * read or write that state through the static accessors. setData takes the first page already
 * loaded, sets the title, registers the finish and step listeners on the activity, wires the send
 * box and runs HistoryListUpdater at once. Later pages arrive on the loader's thread and have to
 * pass through postHistoryUpdate, so the list only changes on the thread that built the view.
 * pageIndex, pageCount, loading and the two time strings are the paging and grouping state the
 * helpers share.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ChatSendListener;
import unnamed.HistoryDialogDismissListener;
import unnamed.HistoryListUpdater;
import unnamed.HistoryMessage;
import unnamed.HistoryMessageAdapter;
import unnamed.MessageContact;
import unnamed.MessageHistoryLoader;
import unnamed.MessageHistoryLoader2;
import unnamed.MessageResult;
import unnamed.MessageResultListener;
import unnamed.MessageScrollListener;
import unnamed.NoopClickListener;
import unnamed.ReviewPicItem;
import unnamed.WeShopMessageHistoryFinisher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A chat with one contact (action type 240): the messages as bubbles, mine on the right, a time
 * over a message unless the next came within 20 minutes; older pages, 10 messages each, load at
 * the top. A message about goods has a badge that slides the goods' preview in. What is typed
 * goes to the contact; leaving tells the opener (result 60235) that the chat changed.
 */
public class WeShopMessageHistroyListView extends RelativeLayout {
	/** The list's adapter, made with the first page or the first message sent. */
	public HistoryMessageAdapter adapter;
	/**
	 * Null until setData runs, and every helper reaches the activity through getActivity.
	 */
	private BaseActivity activity;
	/**
	 * Made with the view, so postHistoryUpdate's posts run on the thread that built it.
	 */
	private final Handler handler = new Handler();
	private final ListView listView;
	private final MySendMessage messageInput;
	private final View previewPanel;
	private final ImageView previewImage;
	private final TextView previewName;
	private final TextView previewDetail;
	private final View previewClose;
	private final View previewIcon;
	/**
	 * The one list that the adapter and the loaders share; the field is final, so the list is
	 * changed in place and never replaced.
	 */
	private final ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	/**
	 * Made in the field initialiser, so it exists before setData and holds this view while the
	 * activity and contact are still null.
	 */
	private final MessageHistoryLoader2 loader = new MessageHistoryLoader2(this);
	/**
	 * Fixed to Locale.US, so the server's numeric times parse the same whatever the device
	 * language is.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private MessageResult historyResult;
	private MessageContact contact;
	private ArrayList<ReviewPicItem> reviewPics;
	private int pageIndex;
	private int pageCount;
	/**
	 * volatile, so a value written on the loader's thread is seen on the screen's thread without
	 * locking.
	 */
	private volatile boolean loading;
	/** The time of the message before the next one of a page, walking older. */
	private String lastTime;
	/** The time of the newest message, which the next one sent is measured from. */
	private String lastMessageTime;

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_message_history, this);
		listView = (ListView) findViewById(R.id.weshop_message_list);
		messageInput = (MySendMessage) findViewById(R.id.weshop_message_input);
		previewPanel = findViewById(R.id.weshop_message_preview);
		previewImage = (ImageView) findViewById(R.id.weshop_message_preview_image);
		previewName = (TextView) findViewById(R.id.weshop_message_preview_name);
		previewDetail = (TextView) findViewById(R.id.weshop_message_preview_detail);
		previewClose = findViewById(R.id.weshop_message_preview_close);
		previewIcon = findViewById(R.id.weshop_message_preview_icon);
		// Set in the constructor, before setData, so scrolling can reach the listener while
		// activity, contact and historyResult are still null.
		listView.setOnScrollListener(new MessageScrollListener(this));
	}

	/** Shows the chat's first page, already loaded, and hands the screen the chat's hooks. */
	public void setData(BaseActivity activity, MessageResult result, ActionItem item) {
		this.activity = activity;
		historyResult = result;
		contact = result.contact;
		reviewPics = result.reviewPics;
		// The first page is the result passed in, so pageIndex is already 1 when setData returns.
		pageIndex = 1;
		// result.contact must not be null: its name is read here straight away.
		activity.updateTitle(contact.name, null);
		activity.setFinishListener(new WeShopMessageHistoryFinisher(this));
		activity.setStepListener(new MessageResultListener(this));
		// The send box wraps a fresh MessageHistoryLoader, a different class from the field
		// loader, which is a MessageHistoryLoader2.
		messageInput.setSendListener(new ChatSendListener(new MessageHistoryLoader(this)));
		previewPanel.setOnClickListener(new NoopClickListener(this));
		// Run directly instead of through the handler, so the first page is in the list when
		// setData returns; the caller must therefore be on the view's thread.
		new HistoryListUpdater(this).run();
	}

	/** The message in a dialog. */
	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ok, new HistoryDialogDismissListener(view)).show();
	}

	/** A page arrived (on the loader's thread): it joins the list on the screen's thread. */
	public static void postHistoryUpdate(WeShopMessageHistroyListView view) {
		// Each page posts its own updater, and the handler runs posts in the order they arrive, so
		// two pages that land close together are applied one after the other.
		view.handler.post(new HistoryListUpdater(view));
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	/** The messages shown, oldest first; a blank one on top while older pages are left. */
	public static ArrayList<HistoryMessage> getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static MessageHistoryLoader2 getLoader(WeShopMessageHistroyListView view) {
		return view.loader;
	}

	public static MessageResult getHistoryResult(WeShopMessageHistroyListView view) {
		return view.historyResult;
	}

	public static void setHistoryResult(WeShopMessageHistroyListView view, MessageResult result) {
		view.historyResult = result;
	}

	public static MessageContact getContact(WeShopMessageHistroyListView view) {
		return view.contact;
	}

	public static MySendMessage getMessageInput(WeShopMessageHistroyListView view) {
		return view.messageInput;
	}

	public static ArrayList<ReviewPicItem> getReviewPics(WeShopMessageHistroyListView view) {
		return view.reviewPics;
	}

	public static int getPageIndex(WeShopMessageHistroyListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopMessageHistroyListView view, int pageIndex) {
		view.pageIndex = pageIndex;
	}

	/**
	 * Only moves the counter on; starting the load is up to the caller.
	 */
	public static void nextPage(WeShopMessageHistroyListView view) {
		view.pageIndex++;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopMessageHistroyListView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
		view.loading = loading;
	}

	/** The format of the server's times. */
	public static DateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}

	public static String getLastTime(WeShopMessageHistroyListView view) {
		return view.lastTime;
	}

	public static void setLastTime(WeShopMessageHistroyListView view, String time) {
		view.lastTime = time;
	}

	public static String getLastMessageTime(WeShopMessageHistroyListView view) {
		return view.lastMessageTime;
	}

	public static void setLastMessageTime(WeShopMessageHistroyListView view, String time) {
		view.lastMessageTime = time;
	}

	public static View getPreviewPanel(WeShopMessageHistroyListView view) {
		return view.previewPanel;
	}

	public static ImageView getPreviewImage(WeShopMessageHistroyListView view) {
		return view.previewImage;
	}

	public static TextView getPreviewName(WeShopMessageHistroyListView view) {
		return view.previewName;
	}

	public static TextView getPreviewDetail(WeShopMessageHistroyListView view) {
		return view.previewDetail;
	}

	public static View getPreviewClose(WeShopMessageHistroyListView view) {
		return view.previewClose;
	}

	/** The arrow that turns while the preview slides in. */
	public static View getPreviewIcon(WeShopMessageHistroyListView view) {
		return view.previewIcon;
	}
}
