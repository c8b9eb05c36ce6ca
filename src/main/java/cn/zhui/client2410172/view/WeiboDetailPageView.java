/*
 * Turns a post's JSON into WeiboData and has WeiboPageBinder fill the views through the handler,
 * while paging and reloading run on threads through WeiboPageLoadRunnable and WeiboDetailLoadTask.
 * bindPage must run first: it inflates the layout, caches the views that the binder and listeners
 * reach through the static accessors, and creates the load task. pageMode chooses which tab's list
 * id and counters those helpers use. showPage clears the adapters and counters whenever a whole
 * post is shown again.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionItem;
import unnamed.HtmlPageInfo;
import unnamed.LoadResult;
import unnamed.WeiboAdapter;
import unnamed.WeiboData;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboItemClickListener;
import unnamed.WeiboListItemClickListener;
import unnamed.WeiboPageBinder;
import unnamed.WeiboPageLoadRunnable;
import unnamed.WeiboPageResult;
import unnamed.WeiboTextPart;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The post page (module type 3): the post with its author, text, picture or reposted post, its
 * buttons, and two tabs over one list, the reposts (mode 1, firstPage, the second tab, shown
 * first) and the comments (mode 2, secondPage, the first tab). The list's last row loads the
 * tab's next page; a failed load offers the result's actions, a retry and cancel.
 */
public class WeiboDetailPageView extends DetailPageView {
	private WeiboData data;
	private WeiboDetailLoadTask loadTask;
	/**
	 * 1 selects the first list; getWeiboId treats any other value as the second.
	 */
	private byte pageMode = 1;
	private WeiboAdapter firstAdapter;
	private WeiboAdapter secondAdapter;
	/**
	 * Per-list page counters; showPage resets both to 2, and the setters let other classes change
	 * them.
	 */
	private int firstPage = 2;
	private int secondPage = 2;
	/** The next page that the data named for the list last built from it. */
	private Integer pageInfo;
	private WeiboPageResult pageResult;
	private ListView listView;
	private TextView firstTab;
	private TextView secondTab;
	private ImageView avatarView;
	private ImageView imageView;
	private ImageView repostImageView;
	private TextView nameView;
	private TextView repostNameView;
	private TextView timeView;
	private TextView forwardCountView;
	private TextView commentCountView;
	private ViewGroup textContainer;
	private ViewGroup repostTextContainer;
	private View imagePlaceholder;
	private View praiseButton;
	private View repostButton;
	private View shareButton;

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	/** Shows the post that the load task brought. */
	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
		// bindLayout must come first, because every findViewById below searches the layout it
		// inflates.
		bindLayout(activity, item, info, R.layout.weibo_detail);
		listView = (ListView) findViewById(R.id.weibo_list);
		listView.setOnItemClickListener(new WeiboListItemClickListener(this));
		firstTab = (TextView) findViewById(R.id.weibo_tab_comments);
		secondTab = (TextView) findViewById(R.id.weibo_tab_reposts);
		avatarView = (ImageView) findViewById(R.id.weibo_avatar);
		imageView = (ImageView) findViewById(R.id.weibo_image);
		repostImageView = (ImageView) findViewById(R.id.weibo_repost_image);
		nameView = (TextView) findViewById(R.id.weibo_name);
		repostNameView = (TextView) findViewById(R.id.weibo_repost_name);
		timeView = (TextView) findViewById(R.id.weibo_time);
		forwardCountView = (TextView) findViewById(R.id.weibo_repost_forward_count);
		commentCountView = (TextView) findViewById(R.id.weibo_repost_comment_count);
		textContainer = (ViewGroup) findViewById(R.id.weibo_text);
		repostTextContainer = (ViewGroup) findViewById(R.id.weibo_repost_text);
		imagePlaceholder = findViewById(R.id.weibo_repost);
		praiseButton = findViewById(R.id.weibo_praise);
		repostButton = findViewById(R.id.weibo_repost_button);
		shareButton = findViewById(R.id.weibo_share);
		// Created once per bindPage; getRefreshRunnable hands out this same instance for every
		// reload.
		loadTask = new WeiboDetailLoadTask(this);
		// The content is the page detail the task brought; content that is not a JSON object fails
		// in showPage.
		showPage(this, activity, info.pageDetail.content);
	}

	/** The "more" row: loads the current tab's next page on a worker thread. */
	public void loadMore() {
		// The dialog is shown on the calling thread before the worker thread starts.
		progressDialog.show();
		new Thread(new WeiboPageLoadRunnable(this)).start();
	}

	/** Makes the list as tall as its rows, as it sits in the page's scroll view. */
	public void setListViewHeightBasedOnChildren(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built anew with no view to reuse, and measured at most the screen's
			// width wide with no height limit, so wrapped text counts in full.
			View row = adapter.getView(i, null, list);
			row.measure(MeasureSpec.makeMeasureSpec(activity.screenWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Example: three rows of 100, 120 and 80 pixels with a 2-pixel divider give 300 + 2 × 2 =
		// 304.
		params.height = height + list.getDividerHeight() * (adapter.getCount() - 1);
		list.setLayoutParams(params);
	}

	/**
	 * A failed load: ends it and offers the result's actions, a retry (a full reload) unless the
	 * result forbids it, and cancel.
	 */
	public void renderResult(BaseActivity host, LoadResult result) {
		// endFailedLoad supplies the row titles; the same array goes to the click listener
		// together with the result and the host.
		CharSequence[] titles = endFailedLoad(host, result);
		new AlertDialog.Builder(host).setTitle(result.message).setItems(titles, new WeiboItemClickListener(this, result, host, titles)).show();
	}

	/**
	 * Shows a post's content (its JSON text) from any thread: the lists start again at their first
	 * page and the binder fills the page on the UI thread.
	 */
	public static void showPage(WeiboDetailPageView view, BaseActivity activity, Object content) {
		try {
			// String.valueOf turns null content into the text "null", which is not a JSON object,
			// so it fails here too.
			view.data = new WeiboData(new JSONObject(String.valueOf(content)));
		} catch (JSONException e) {
			// The checked JSONException becomes an unchecked exception, so callers on any thread
			// need no catch block.
			throw new IllegalArgumentException(e);
		}
		// Adapters and counters are cleared before the binder is posted, so when it runs they hold
		// no state from the previous post.
		view.firstAdapter = null;
		view.secondAdapter = null;
		view.firstPage = 2;
		view.secondPage = 2;
		// The binder receives this data object directly, so a later showPage replacing view.data
		// does not change what this binder shows.
		view.handler.post(new WeiboPageBinder(view, view.data, activity));
	}

	/** Writes a text's parts into the container, one text. */
	public static void bindTextParts(WeiboDetailPageView view, ArrayList<WeiboTextPart> parts, ViewGroup container) {
		StringBuilder text = new StringBuilder();
		for (WeiboTextPart part : parts) {
			// The parts are joined with no separator; an empty list leaves an empty text.
			text.append(part.text);
		}
		TextView textView = new TextView(view.getContext());
		// setTextSize(float) takes scaled pixels; the color is an opaque dark grey.
		textView.setTextSize(16);
		textView.setTextColor(0xFF333333);
		textView.setText(text);
		// Old views are removed first, so binding again replaces the text instead of adding to it.
		container.removeAllViews();
		container.addView(textView);
	}

	/** The id of the current tab's list, which a "more" request names. */
	public static String getWeiboId(WeiboDetailPageView view) {
		// Needs data set by showPage; a mode of 1 reads the first page's id, and any other mode
		// reads the second page's id.
		return (view.pageMode == 1 ? view.data.firstPage : view.data.secondPage).id;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	/** Loads the whole post again on the thread it is run on. */
	public static WeiboDetailLoadTask getRefreshRunnable(WeiboDetailPageView view) {
		return view.loadTask;
	}

	public static byte getPageMode(WeiboDetailPageView view) {
		return view.pageMode;
	}

	public static void setPageMode(WeiboDetailPageView view, byte pageMode) {
		view.pageMode = pageMode;
	}

	public static WeiboAdapter getFirstAdapter(WeiboDetailPageView view) {
		return view.firstAdapter;
	}

	public static void setFirstAdapter(WeiboDetailPageView view, WeiboAdapter adapter) {
		view.firstAdapter = adapter;
	}

	public static WeiboAdapter getSecondAdapter(WeiboDetailPageView view) {
		return view.secondAdapter;
	}

	public static void setSecondAdapter(WeiboDetailPageView view, WeiboAdapter adapter) {
		view.secondAdapter = adapter;
	}

	public static int getFirstPage(WeiboDetailPageView view) {
		return view.firstPage;
	}

	public static void setFirstPage(WeiboDetailPageView view, int page) {
		view.firstPage = page;
	}

	public static int getSecondPage(WeiboDetailPageView view) {
		return view.secondPage;
	}

	public static void setSecondPage(WeiboDetailPageView view, int page) {
		view.secondPage = page;
	}

	public static void setPageInfo(WeiboDetailPageView view, Integer nextPage) {
		view.pageInfo = nextPage;
	}

	public static WeiboPageResult getPageResult(WeiboDetailPageView view) {
		return view.pageResult;
	}

	public static void setLoadResult(WeiboDetailPageView view, WeiboPageResult result) {
		view.pageResult = result;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}

	public static TextView getFirstTab(WeiboDetailPageView view) {
		return view.firstTab;
	}

	public static TextView getSecondTab(WeiboDetailPageView view) {
		return view.secondTab;
	}

	public static ImageView getAvatarView(WeiboDetailPageView view) {
		return view.avatarView;
	}

	public static ImageView getImageView(WeiboDetailPageView view) {
		return view.imageView;
	}

	public static ImageView getRepostImageView(WeiboDetailPageView view) {
		return view.repostImageView;
	}

	public static TextView getNameView(WeiboDetailPageView view) {
		return view.nameView;
	}

	public static TextView getRepostNameView(WeiboDetailPageView view) {
		return view.repostNameView;
	}

	public static TextView getTimeView(WeiboDetailPageView view) {
		return view.timeView;
	}

	public static TextView getForwardCountView(WeiboDetailPageView view) {
		return view.forwardCountView;
	}

	public static TextView getCommentCountView(WeiboDetailPageView view) {
		return view.commentCountView;
	}

	public static ViewGroup getTextContainer(WeiboDetailPageView view) {
		return view.textContainer;
	}

	public static ViewGroup getRepostTextContainer(WeiboDetailPageView view) {
		return view.repostTextContainer;
	}

	/** The reposted post's block. */
	public static View getImagePlaceholder(WeiboDetailPageView view) {
		return view.imagePlaceholder;
	}

	public static View getPraiseButton(WeiboDetailPageView view) {
		return view.praiseButton;
	}

	public static View getRepostButton(WeiboDetailPageView view) {
		return view.repostButton;
	}

	public static View getShareButton(WeiboDetailPageView view) {
		return view.shareButton;
	}
}
