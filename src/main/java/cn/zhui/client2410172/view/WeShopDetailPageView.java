/*
 * Builds the product page once, in bindPage, from the page content's JSON parsed into a
 * ProductDetail, then hands the page to many listeners that each get this view. Those listeners
 * reach its state only through the static accessors. Some state is written back the same way: the
 * comment adapter, and the reply prefix, id and user id set when a comment is answered. bindPage
 * must run before anything else, because it inflates the layout and sets every view field. The
 * history recorder starts last, once all of them are in place.
 */
package cn.zhui.client2410172.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import cn.zhui.client2410172.component.MyGallery;
import cn.zhui.client2410172.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionLinkClickListener;
import unnamed.ConditionalLinkClickListener;
import unnamed.DetailLinkClickListener;
import unnamed.DetailTabClickListener;
import unnamed.DialogDismissListener;
import unnamed.FirstNavClickListener;
import unnamed.HistoryRecorder;
import unnamed.HtmlPageInfo;
import unnamed.LoginPromptClickListener;
import unnamed.NoOpDialogClickListener;
import unnamed.PicturesClickListener;
import unnamed.PriceUpdateListener;
import unnamed.ProductDetail;
import unnamed.ProductImageAdapter;
import unnamed.SearchClickListener2;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchResultAdapter;
import unnamed.SecondNavClickListener;
import unnamed.ShareClickListener3;
import unnamed.ThirdNavClickListener;
import unnamed.TouchableListener;
import unnamed.UrlHelper;

import org.json.JSONException;

/**
 * The product page (module type 4): the product's pictures, title, price and a quantity picker
 * whose count sets the total, its share and pictures buttons, up to three nav links, the shop's
 * link and the seller's contact, the tabs of its latest comments (a tap on one replies to it,
 * the box below posts) and its description, and the panel of the products the user saw, which
 * this product joins once its view is recorded.
 */
public class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ProductDetail detail;
	/**
	 * Built with the view, so its posts run on the thread that created it.
	 */
	private final Handler handler = new Handler();
	private ProgressDialog progressDialog;
	private InputMethodManager inputMethodManager;
	private MyGallery gallery;
	private TextView priceView;
	private MyRange quantityPicker;
	private TextView commentTab;
	private TextView descriptionTab;
	private View commentSection;
	private View descriptionView;
	private ListView commentList;
	private SearchResultAdapter commentAdapter;
	private EditText commentInput;
	private String replyPrefix;
	/**
	 * Zero until a reply is set, as is replyUserId.
	 */
	private long replyId;
	private long replyUserId;
	private View historyPanel;
	private ImageView historyIcon;
	private TextView historyCountView;
	private ListView historyList;
	/**
	 * Starts at the product's history count and grows by one with each updateHistoryCount.
	 */
	private int historyCount;

	public WeShopDetailPageView(Context context) {
		super(context);
	}

	/** Shows the product that the load task brought (its content is the product's JSON). */
	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
		this.activity = activity;
		actionItem = item;
		try {
			detail = new ProductDetail(info.pageDetail.content);
		} catch (JSONException e) {
			// A parse failure becomes an unchecked exception, so bindPage keeps a plain signature
			// and no page is built.
			throw new IllegalArgumentException(e);
		}
		// Inflated only after the JSON parses, so a failed parse adds no views.
		LayoutInflater.from(activity).inflate(R.layout.product_detail, this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.tip_loading_please_wait));
		// Fetched once here and handed to the listeners through getInputMethodManager.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		ProductDetail.Product product = detail.product;

		gallery = (MyGallery) findViewById(R.id.detail_gallery);
		// With no image URLs the gallery is hidden rather than given an empty adapter;
		// isGalleryShown reports which case applies.
		if (product.imageUrls.size() > 0) {
			gallery.setAdapter(new ProductImageAdapter(activity, product.imageUrls));
		} else {
			gallery.setVisibility(GONE);
		}
		activity.setTouchCallback(new TouchableListener(this));
		((TextView) findViewById(R.id.detail_title)).setText(product.title);
		priceView = (TextView) findViewById(R.id.detail_price);
		quantityPicker = (MyRange) findViewById(R.id.detail_quantity);
		// The picker starts at one, with the stock as its upper bound.
		quantityPicker.setCount(1);
		quantityPicker.setMax(product.stock);
		PriceUpdateListener priceListener = new PriceUpdateListener(this);
		quantityPicker.setOnChange(priceListener);
		// Called by hand once so the price shows the total for one item before the user changes
		// the count.
		priceListener.onQuantityChanged(1);

		View pictures = findViewById(R.id.detail_pictures);
		pictures.setOnClickListener(new PicturesClickListener(this));
		// The pictures button shows only when the product has pictures.
		pictures.setVisibility(detail.pictures.size() > 0 ? VISIBLE : GONE);
		findViewById(R.id.detail_share).setOnClickListener(new ShareClickListener3(this));
		int[] navIds = { R.id.detail_nav_1, R.id.detail_nav_2, R.id.detail_nav_3 };
		// Listener i pairs with nav view i, so the first link gets FirstNavClickListener.
		View.OnClickListener[] navListeners = { new FirstNavClickListener(this), new SecondNavClickListener(this), new ThirdNavClickListener(this) };
		// Fills at most three nav views, or fewer when there are fewer links: two links fill nav 1
		// and 2 and leave nav 3 as the layout has it.
		for (int i = 0; i < navIds.length && i < detail.navLinks.size(); i++) {
			TextView nav = (TextView) findViewById(navIds[i]);
			nav.setText(detail.navLinks.get(i).title);
			nav.setVisibility(VISIBLE);
			nav.setOnClickListener(navListeners[i]);
		}
		TextView link = (TextView) findViewById(R.id.detail_info_link);
		// The shop link's title comes from the product info, and its tap goes to
		// ActionLinkClickListener.
		link.setText(detail.info.linkTitle);
		link.setOnClickListener(new ActionLinkClickListener(this));
		findViewById(R.id.detail_contact).setOnClickListener(new ConditionalLinkClickListener(this));

		commentTab = (TextView) findViewById(R.id.detail_tab_comments);
		// The tab shows the prefix string followed by the comment count, so 12 comments give the
		// prefix then 12.
		commentTab.setText(activity.getString(R.string.comment_count_prefix) + detail.comments.count);
		// Tab index 0 is the comments and 1 is the description; setTab uses the same numbers.
		commentTab.setOnClickListener(new DetailTabClickListener(this, 0));
		descriptionTab = (TextView) findViewById(R.id.detail_tab_description);
		descriptionTab.setOnClickListener(new DetailTabClickListener(this, 1));
		commentSection = findViewById(R.id.detail_comment_section);
		descriptionView = findViewById(R.id.detail_description);
		((TextView) descriptionView).setText(product.description);
		commentList = (ListView) findViewById(R.id.detail_comments);
		// The adapter gets this view and the product's comment items directly.
		commentAdapter = new SearchResultAdapter(this, detail.comments.items);
		commentList.setAdapter(commentAdapter);
		// The comment list is hidden while there are no comments.
		commentList.setVisibility(detail.comments.items.size() > 0 ? VISIBLE : GONE);
		findViewById(R.id.detail_comments_more).setOnClickListener(new DetailLinkClickListener(this));
		commentInput = (EditText) findViewById(R.id.detail_comment_input);
		findViewById(R.id.detail_comment_send).setOnClickListener(new SearchClickListener2(this));
		// The comment tab is shown first.
		setTab(0);

		historyPanel = findViewById(R.id.detail_history_panel);
		historyIcon = (ImageView) findViewById(R.id.detail_history_icon);
		historyCountView = (TextView) findViewById(R.id.detail_history_count);
		historyList = (ListView) findViewById(R.id.detail_history_list);
		historyCount = product.historyCount;
		historyCountView.setText(activity.getString(R.string.detail_history_count, historyCount));
		// The panel is shown and filled only when the product has history. Otherwise it keeps the
		// layout's visibility, though the count text above is still set.
		if (product.hasHistory) {
			historyPanel.setVisibility(VISIBLE);
			historyIcon.setImageResource(R.drawable.detail_history_panel_2);
			historyList.setAdapter(new SearchHistoryAdapter(this, product.historyItems));
		}
		// Started last, so every field reachable through the accessors is set before it runs.
		new HistoryRecorder(this).start();
	}

	/** Shows tab 0 (the comments and the comment box) or tab 1 (the description). */
	public void setTab(int index) {
		// Any index other than 0 or 1 hides both the comment section and the description and
		// leaves both tabs in the second color.
		commentSection.setVisibility(index == 0 ? VISIBLE : GONE);
		descriptionView.setVisibility(index == 1 ? VISIBLE : GONE);
		// The chosen tab gets the first color and the other tab gets the second.
		commentTab.setTextColor(index == 0 ? 0xFFCC3333 : 0xFF333333);
		descriptionTab.setTextColor(index == 1 ? 0xFFCC3333 : 0xFF333333);
	}

	/** Whether a user is logged in; if not, asks the user to log in and says no. */
	public static boolean checkLogin(WeShopDetailPageView view) {
		// A non-empty login string counts as logged in.
		if (UrlHelper.loginString.length() > 0) {
			return true;
		}
		// The login button hands the activity to LoginPromptClickListener, and cancel goes to a
		// listener that is also given the activity.
		new AlertDialog.Builder(view.activity).setTitle(R.string.prompt).setMessage(R.string.not_logged_in)
				.setPositiveButton(R.string.login, new LoginPromptClickListener(view.activity)).setNegativeButton(R.string.cancel, new NoOpDialogClickListener(view.activity)).show();
		return false;
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message).setPositiveButton(R.string.ok, new DialogDismissListener(activity)).show();
	}

	/** One more product seen: the panel's count goes up. */
	public static void updateHistoryCount(WeShopDetailPageView view) {
		// Raises the count by one and rewrites the panel text. The history list itself is not
		// changed here.
		view.historyCount++;
		view.historyCountView.setText(view.activity.getString(R.string.detail_history_count, view.historyCount));
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ProductDetail getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static Handler getHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static ProgressDialog getProgressDialog(WeShopDetailPageView view) {
		return view.progressDialog;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return view.inputMethodManager;
	}

	/** The page's own action, which a share names. */
	public static ActionItem getShareAction(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static boolean isGalleryShown(WeShopDetailPageView view) {
		return view.gallery.getVisibility() == VISIBLE;
	}

	public static MyGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static TextView getPriceView(WeShopDetailPageView view) {
		return view.priceView;
	}

	public static MyRange getQuantityPicker(WeShopDetailPageView view) {
		return view.quantityPicker;
	}

	/**
	 * The price of one item, read from the parsed product.
	 */
	public static double getUnitPrice(WeShopDetailPageView view) {
		return view.detail.product.price;
	}

	/** The id the comments are kept under. */
	public static long getCommentTarget(WeShopDetailPageView view) {
		return view.detail.comments.targetId;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static ListView getCommentList(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static SearchResultAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	/**
	 * Replaces the stored reference only; the comment list keeps whatever adapter was last set on
	 * it.
	 */
	public static void setCommentAdapter(WeShopDetailPageView view, SearchResultAdapter adapter) {
		view.commentAdapter = adapter;
	}

	/** The text a reply starts with ("回复<name>:"); null before any reply. */
	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyId(WeShopDetailPageView view) {
		return view.replyId;
	}

	public static void setReplyId(WeShopDetailPageView view, long id) {
		view.replyId = id;
	}

	public static long getReplyUserId(WeShopDetailPageView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopDetailPageView view, long id) {
		view.replyUserId = id;
	}

	public static View getHistoryPanel(WeShopDetailPageView view) {
		return view.historyPanel;
	}

	public static ImageView getHistoryIcon(WeShopDetailPageView view) {
		return view.historyIcon;
	}

	public static ListView getHistoryList(WeShopDetailPageView view) {
		return view.historyList;
	}
}
