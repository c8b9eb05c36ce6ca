/*
 * Every generic screen runs through here: onCreate builds the frame (title, content layer, dimming
 * overlay, side menu), reads the ActionItem extra and passes the intent to showContent.
 * showContent adds one or more full-size views to contentLayout, chosen by the extras present and
 * the action's type. Those views then register hooks through the setters, one slot per kind, and
 * the lifecycle, key, touch and result overrides forward to whatever hook is set. showItems and
 * openItem turn a page's actions into tabs whose load tasks embed their views in the same
 * contentLayout. slideContent moves the content aside for the menu, while applyProgress and
 * setProgressRunning move it and lock its swipes.
 */
package cn.zhui.client2410172;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.component.LayoutRelative;
import cn.zhui.client2410172.view.ActionView;
import cn.zhui.client2410172.view.BaseMenuBar;
import cn.zhui.client2410172.view.CommodityDetailPageView;
import cn.zhui.client2410172.view.ContentShowView;
import cn.zhui.client2410172.view.WeShopLoginView;
import cn.zhui.client2410172.view.WeShopMessageHistroyListView;
import cn.zhui.client2410172.view.WeShopMessageLastListView;
import cn.zhui.client2410172.view.InnerWebView;
import cn.zhui.client2410172.view.PersonDetailPageView;
import cn.zhui.client2410172.view.WeiboDetailPageView;
import cn.zhui.client2410172.view.ModulePageView;
import cn.zhui.client2410172.view.CListFullView;
import cn.zhui.client2410172.view.CListGalleryView;
import cn.zhui.client2410172.view.CListGridImgTxtView;
import cn.zhui.client2410172.view.CListGridView;
import cn.zhui.client2410172.view.CListMapView;
import cn.zhui.client2410172.view.CListView;
import cn.zhui.client2410172.view.CShakeView;
import cn.zhui.client2410172.view.WeShopAlbumCoverView;
import cn.zhui.client2410172.view.WeShopCommentListView;
import cn.zhui.client2410172.view.WeShopFinishView;
import cn.zhui.client2410172.view.WeShopCartView;
import cn.zhui.client2410172.view.WeShopOrderCartView;
import cn.zhui.client2410172.view.WeShopOrderSubmitView;
import cn.zhui.client2410172.view.WeShopReceiverAddressAddView;
import cn.zhui.client2410172.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2410172.view.WeShopReceiverAddressListView;
import cn.zhui.client2410172.view.WeShopRegionPickerView;
import cn.zhui.client2410172.view.WeShopDetailPageView;
import cn.zhui.client2410172.view.WeShopEvaluationView;
import cn.zhui.client2410172.view.WeShopLogisticView;
import cn.zhui.client2410172.view.WeShopMyOrderView;
import cn.zhui.client2410172.view.WeShopOrderDetailPage;
import unnamed.ActionData;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityItemOpenClickListener;
import unnamed.ActivityItemSelectClickListener;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.ContentShowMenuHelper;
import unnamed.FinishClickListener;
import unnamed.HideViewClickListener;
import unnamed.HtmlPageInfo;
import unnamed.HtmlPageLoadTask;
import unnamed.ItemHeaderLayout;
import unnamed.ListInfo;
import unnamed.LoadFinishCallback;
import unnamed.LoadViewTask;
import unnamed.MessageLoadTask;
import unnamed.MessageResult;
import unnamed.ModuleLoadTask;
import unnamed.ModuleResult;
import unnamed.PhotoItem;
import unnamed.ActionPageLoadTask;
import unnamed.Album;
import unnamed.ActivityClickListener;
import unnamed.ActivityProgressTask;
import unnamed.ActivityResultListener;
import unnamed.ActivityTapListener;
import unnamed.ActivityTouchListener;
import unnamed.DestroyCallback;
import unnamed.EvaluationRefreshAction;
import unnamed.FinishListener;
import unnamed.ImageLoader;
import unnamed.PauseCallback;
import unnamed.RestoreStateCallback;
import unnamed.SaveStateCallback;
import unnamed.StepListener;
import unnamed.TouchCallback;

import java.util.ArrayList;

/**
 * The generic screen: a title bar over the content layer, which shows the view built for the
 * data that the load task put in the intent's extras, and the side menu. Views hand it their
 * hooks.
 */
public class BaseActivity extends Activity {
	public LayoutRelative contentLayout;
	public View overlayView;
	/**
	 * Screen size in pixels, read once in onCreate from the display metrics.
	 */
	public int screenWidth;
	public int screenHeight;
	public Bitmap defaultImage;
	/**
	 * In onCreate the ad, list and avatar defaults are set to the very same Bitmap as
	 * defaultImage, so one decode serves all four.
	 */
	public Bitmap defaultAdImage;
	public Bitmap defaultListImage;
	public Bitmap defaultAvatar;
	public ImageLoader imageLoader;
	/**
	 * It is built together with the activity object, on the thread that creates it, so anything
	 * posted through it runs on that thread's looper.
	 */
	public final Handler handler = new Handler();
	public ActionItem actionItem;
	public BaseMenuBar slideMenu;
	/**
	 * Starts empty; showItems replaces it, and openItem reads items from it by tab position.
	 */
	private ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	/** The page the content shows now, as its view last handed it over. */
	private Object page;
	private TextView titleView;

	/**
	 * Hook slots: each holds at most one view's callback, set through its setter and called from
	 * the matching override.
	 */
	private ActivityResultListener activityResultListener;
	private EvaluationRefreshAction refreshAction;
	private SaveStateCallback saveStateCallback;
	private DestroyCallback destroyCallback;
	private TouchCallback touchCallback;
	private LoadFinishCallback loadFinishCallback;
	private PauseCallback pauseCallback;
	private RestoreStateCallback restoreStateCallback;
	private ContentShowMenuHelper menuHelper;
	private FinishListener finishListener;
	private StepListener stepListener;
	/** The state saved before a configuration change, for the view that shows the content. */
	private Bundle savedState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so the manager holds this activity only while
		// it lives.
		MyApplication.activityManager.add(this);
		setContentView(R.layout.base_frame);
		titleView = (TextView) findViewById(R.id.base_title);
		contentLayout = (LayoutRelative) findViewById(R.id.base_content);
		overlayView = findViewById(R.id.base_overlay);
		overlayView.setOnClickListener(new HideViewClickListener(this));
		slideMenu = (BaseMenuBar) findViewById(R.id.base_menu);
		findViewById(R.id.base_menu_button).setOnClickListener(new ActivityClickListener(this));
		findViewById(R.id.base_close_button).setOnClickListener(new FinishClickListener(this));
		// Touches on the content layer go to ActivityTapListener. dispatchTouchEvent also hands
		// every touch to touchCallback, which starts as ActivityTouchListener until a view
		// replaces it.
		contentLayout.setOnTouchListener(new ActivityTapListener(this));
		touchCallback = new ActivityTouchListener(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		defaultAdImage = defaultImage;
		defaultListImage = defaultImage;
		defaultAvatar = defaultImage;
		imageLoader = new ImageLoader();
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Without an ActionItem the title keeps the layout's text, and the menu below then
		// receives that text.
		if (actionItem != null) {
			updateTitle(actionItem.title, null);
		}
		// A null menu list from main becomes an empty one, so bind always gets a list; the title
		// passed is the one just set.
		slideMenu.bind(this, main.menuActions == null ? new ArrayList<ActionItem>() : main.menuActions, titleView.getText().toString());
		// Stored before showContent runs because showForm hands it to the form's bindForm; on a
		// first start it is null.
		savedState = savedInstanceState;
		// Runs last, so every field above is ready for the views that showContent builds.
		showContent(getIntent());
	}

	/**
	 * Builds the view for the data extra that the load task put in the intent: each kind of
	 * data has its view, which joins this choice when it is written.
	 */
	private void showContent(Intent intent) {
		// A module page returns at once and shows nothing else. The checks below are not
		// exclusive: each one that matches adds its view over those already added, in this order.
		if (intent.hasExtra("ModulePage")) {
			ModulePageView view = new ModulePageView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			view.init(this, actionItem, (ModuleResult) intent.getSerializableExtra("ModulePage"));
			contentLayout.addView(view);
			return;
		}
		// 234: a page of actions opened for request 60235, whose opener reloads when it returns
		if (actionItem != null && (actionItem.type == 10 || actionItem.type == 234)) {
			// A web address opens at once in the in-app browser; any other source loads through
			// ActionPageLoadTask.
			if (actionItem.sourceId.startsWith("http://") || actionItem.sourceId.startsWith("https://")) {
				showWebPage(actionItem.sourceId);
			} else {
				// the content stays dimmed until the page arrives
				overlayView.setVisibility(View.VISIBLE);
				new ActionPageLoadTask(this).execute();
			}
		}
		// a chat, its first page loaded (MessageLoadTask)
		if (intent.hasExtra("Message")) {
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(this);
			chat.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			chat.setData(this, (MessageResult) intent.getSerializableExtra("Message"), actionItem);
			contentLayout.addView(chat);
		}
		if (intent.hasExtra("HtmlPageInfo")) {
			showHtmlPage((HtmlPageInfo) intent.getSerializableExtra("HtmlPageInfo"));
		}
		// Tests the value rather than hasExtra, so a ListInfo extra that is present but null shows
		// no list.
		if (intent.getSerializableExtra("ListInfo") != null) {
			showList((ListInfo) intent.getSerializableExtra("ListInfo"));
		}
		// Type 3 always builds a form, passing null when there is no ApiFormShowList extra.
		if (actionItem != null && actionItem.type == 3) {
			showForm((ActionData) intent.getSerializableExtra("ApiFormShowList"));
		}
		if (intent.hasExtra("Comment")) {
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			comments.init(this, actionItem, (CommentPage) intent.getSerializableExtra("Comment"));
			contentLayout.addView(comments);
		}
		// 200003: the purchase result, after an order or its payment
		if (actionItem != null && actionItem.type == 200003) {
			WeShopFinishView finishView = new WeShopFinishView(this);
			finishView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// Missing extras read as false and 0.
			finishView.bind(this, intent.getBooleanExtra("buyok", false), intent.getLongExtra("toUID", 0));
			contentLayout.addView(finishView);
		}
		// showShop here and showOrderScreen below run for every action; each switch picks only its
		// own types and adds nothing for the rest.
		if (actionItem != null) {
			showShop();
		}
		// 200002: a product's albums of pictures; 200007: the photo picker, the album in
		// "CoverInfo" to pick from and the selection so far in "SelectedPics"
		if (actionItem != null && actionItem.type == 200002) {
			// The Pictures extra is cast unchecked to a list of Album, and no selection is passed.
			showAlbums((ArrayList<Album>) intent.getSerializableExtra("Pictures"), null);
		}
		if (actionItem != null && actionItem.type == 200007) {
			// The picker's single album is wrapped in a one-element list so that both types can
			// share showAlbums; a missing SelectedPics extra arrives as null.
			ArrayList<Album> albums = new ArrayList<Album>();
			albums.add((Album) intent.getSerializableExtra("CoverInfo"));
			showAlbums(albums, intent.<PhotoItem>getParcelableArrayListExtra("SelectedPics"));
		}
		if (actionItem != null) {
			showOrderScreen();
		}
	}

	/**
	 * The shop's screens, each loading its own data: 200001 the cart, 200006 its order to
	 * confirm, 200004 an item bought now, 210 the receivers to choose from, 211 and 213 a new or
	 * edited address, 212 a receiver's detail, 200005 the region picker, 249 the phone login, 248
	 * the conversation list.
	 */
	private void showShop() {
		View view;
		// Each case sets view and any other type returns, so the addView below runs only for a
		// listed type. These views are initialised before they join the layout.
		switch (actionItem.type) {
		case 200001:
			WeShopCartView cart = new WeShopCartView(this);
			cart.init(this, actionItem);
			view = cart;
			break;
		case 200006:
			WeShopOrderCartView cartOrder = new WeShopOrderCartView(this);
			cartOrder.init(this, actionItem);
			view = cartOrder;
			break;
		case 200004:
			WeShopOrderSubmitView order = new WeShopOrderSubmitView(this);
			order.init(this, actionItem);
			view = order;
			break;
		case 210:
			WeShopReceiverAddressListView receivers = new WeShopReceiverAddressListView(this);
			receivers.init(this, actionItem);
			view = receivers;
			break;
		case 211:
		case 213:
			WeShopReceiverAddressAddView address = new WeShopReceiverAddressAddView(this);
			address.init(this, actionItem);
			view = address;
			break;
		case 212:
			WeShopReceiverAddressDetailView detail = new WeShopReceiverAddressDetailView(this);
			detail.init(this, actionItem);
			view = detail;
			break;
		case 249:
			WeShopLoginView login = new WeShopLoginView(this);
			login.bind(this);
			view = login;
			break;
		case 248:
			WeShopMessageLastListView conversations = new WeShopMessageLastListView(this);
			conversations.bind(this);
			view = conversations;
			break;
		case 200005:
			WeShopRegionPickerView regions = new WeShopRegionPickerView(this);
			regions.init(this, actionItem);
			view = regions;
			break;
		default:
			return;
		}
		contentLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The album covers; a picker's selection is the source its albums change. */
	private void showAlbums(ArrayList<Album> albums, ArrayList<PhotoItem> selection) {
		WeShopAlbumCoverView covers = new WeShopAlbumCoverView(this);
		covers.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		covers.bind(this, albums, selection);
		contentLayout.addView(covers);
	}

	/** The shop's order screens, each loading its own data: 242 my orders, 243 an order, 246 its logistics, 247 its evaluation. */
	private void showOrderScreen() {
		// One params object serves whichever case runs. Unlike in showShop, each view here joins
		// contentLayout before its init runs. A type other than 242, 243, 246 or 247 adds nothing.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		switch (actionItem.type) {
		case 242:
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			orders.setLayoutParams(params);
			contentLayout.addView(orders);
			orders.init(this);
			break;
		case 243:
			WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
			detail.setLayoutParams(params);
			contentLayout.addView(detail);
			detail.init(this, actionItem);
			break;
		case 246:
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.setLayoutParams(params);
			contentLayout.addView(logistic);
			logistic.init(this, actionItem);
			break;
		case 247:
			WeShopEvaluationView evaluation = new WeShopEvaluationView(this);
			evaluation.setLayoutParams(params);
			contentLayout.addView(evaluation);
			evaluation.init(this, actionItem);
			break;
		}
	}

	/** A form (action type 3): the one loaded (or a share's answer), or, without one, the view loads it. */
	private void showForm(ActionData data) {
		ActionView formView = new ActionView(this);
		formView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// savedState goes to the form so it can take back what it saved before a configuration
		// change; on a first start it is null.
		formView.bindForm(this, actionItem, data, savedState);
		contentLayout.addView(formView);
	}

	/** An article or detail page: its view by the item's module type, as HtmlPageLoadTask embeds it. */
	private void showHtmlPage(HtmlPageInfo info) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The module type picks the view: 2, 3, 4 and 301 have their own, and anything else, 0 for
		// instance, falls to ContentShowView. All of them get the same bindPage arguments.
		switch (actionItem.moduleType) {
		case 2:
			CommodityDetailPageView commodityView = new CommodityDetailPageView(this);
			commodityView.setLayoutParams(params);
			commodityView.bindPage(this, actionItem, info);
			contentLayout.addView(commodityView);
			break;
		case 3:
			WeiboDetailPageView weiboView = new WeiboDetailPageView(this);
			weiboView.setLayoutParams(params);
			weiboView.bindPage(this, actionItem, info);
			contentLayout.addView(weiboView);
			break;
		case 4:
			WeShopDetailPageView productView = new WeShopDetailPageView(this);
			productView.setLayoutParams(params);
			productView.bindPage(this, actionItem, info);
			contentLayout.addView(productView);
			break;
		case 301:
			PersonDetailPageView personView = new PersonDetailPageView(this);
			personView.setLayoutParams(params);
			personView.bindPage(this, actionItem, info);
			contentLayout.addView(personView);
			break;
		default:
			ContentShowView contentView = new ContentShowView(this);
			contentView.setLayoutParams(params);
			contentView.bindPage(this, actionItem, info);
			contentLayout.addView(contentView);
		}
	}

	/** The list's view by the action's list type, as LoadViewTask builds it in a container. */
	private void showList(ListInfo listInfo) {
		View view;
		// The list type picks the view; unlisted types, 0 for instance, get the plain CListView.
		switch (actionItem.listType) {
		case 1:
			CListGridView grid = new CListGridView(this);
			grid.bind(this, actionItem, listInfo);
			view = grid;
			break;
		case 2:
			CListGalleryView gallery = new CListGalleryView(this);
			gallery.bind(this, actionItem, listInfo);
			view = gallery;
			break;
		case 3:
			CListGridImgTxtView gridText = new CListGridImgTxtView(this);
			gridText.bind(this, actionItem, listInfo);
			view = gridText;
			break;
		case 4:
			CListFullView full = new CListFullView(this);
			full.bind(this, actionItem, listInfo);
			view = full;
			break;
		case 10:
			// The map appears only when the dev_customer_defined string resource is "1"; otherwise
			// type 10 renders as a plain list, as the default does. The map's bind takes no
			// ActionItem.
			if (getString(R.string.dev_customer_defined).equals("1")) {
				CListMapView map = new CListMapView(this);
				map.bind(this, listInfo);
				view = map;
				break;
			}
			CListView mapList = new CListView(this);
			mapList.bind(this, actionItem, listInfo);
			view = mapList;
			break;
		case 11:
		case 12:
		case 18:
		case 19:
			// The shake types get no listInfo.
			CShakeView shake = new CShakeView(this);
			shake.bind(this, actionItem);
			view = shake;
			break;
		default:
			CListView list = new CListView(this);
			list.bind(this, actionItem, listInfo);
			view = list;
		}
		contentLayout.addView(view, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The content's view hands over the page it shows, as each page loads and when the screen returns. */
	public void applyData(Object page) {
		this.page = page;
	}

	/** A web address (a type-10 action whose SourceID is one): the in-app browser. */
	private void showWebPage(String url) {
		InnerWebView webView = new InnerWebView(this);
		webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout.addView(webView);
		webView.init(this, actionItem, url);
	}

	/** The page's actions as tabs over the content; the first opens at once. */
	public void showItems(ArrayList<ActionItem> items) {
		// Replaces the list that openItem indexes, and removeAllViews drops the old tabs, so tab i
		// always matches items.get(i).
		this.items = items;
		LinearLayout tabs = (LinearLayout) findViewById(R.id.base_tabs);
		tabs.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			ItemHeaderLayout tab = new ItemHeaderLayout(this, this);
			tab.textView.setText(items.get(i).title);
			// Each listener keeps its index: a tap on the tab goes to
			// ActivityItemOpenClickListener, and a tap on its icon goes to
			// ActivityItemSelectClickListener.
			tab.setOnClickListener(new ActivityItemOpenClickListener(this, i));
			tab.iconView.setOnClickListener(new ActivityItemSelectClickListener(this, i));
			// Width 0 with weight 1 splits the row evenly, so three tabs take a third each.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// An empty list leaves no tabs and opens nothing, since openItem(0) would have no item to
		// read.
		if (items.size() > 0) {
			openItem(0, true);
		}
	}

	/**
	 * Opens the page's index-th action in the content layer (the load tasks' embedding mode),
	 * marking its tab; clear drops what the content showed.
	 */
	public void openItem(int index, boolean clear) {
		LinearLayout tabs = (LinearLayout) findViewById(R.id.base_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The tab at index gets a fixed highlight color and every other tab gets 0, which is
			// transparent, so only one tab looks selected.
			tabs.getChildAt(i).setBackgroundColor(i == index ? 0xFFC9D8EF : 0);
		}
		// Without clear, the new view joins whatever the content already shows.
		if (clear) {
			contentLayout.removeAllViews();
		}
		ActionItem item = items.get(index);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A positive moduleId wins over the type: an item of type 2 with moduleId 5 loads as a
		// module, not as an HTML page.
		if (item.moduleId > 0) {
			new ModuleLoadTask(this, item, "", -1, null, contentLayout, params).execute();
			return;
		}
		// Types 1, 2, 220 and 240 load into contentLayout with the shared params; each load task
		// receives this activity and the content layer as its container.
		switch (item.type) {
		case 1:
			new LoadViewTask(this, item, "", -1, null, contentLayout, params).execute();
			break;
		case 2:
			new HtmlPageLoadTask(this, item, "", -1, null, contentLayout, params).execute();
			break;
		case 220:
			new CommentLoadTask(this, item, -1, null, contentLayout, params).execute();
			break;
		case 240:
			new MessageLoadTask(this, item, -1, null, contentLayout, params).execute();
			break;
		// Any other type is not embedded: ActionDispatcher.doAction handles it with this activity
		// as the context.
		default:
			ActionDispatcher.doAction(this, item, null);
		}
	}

	public void updateTitle(String title, String subtitle) {
		titleView.setText(title);
	}

	/** Slides the content aside by the menu's width as the menu opens, and back as it closes. */
	public void slideContent(boolean open) {
		// The step is an eighth of the menu's width, signed by direction. A 400 px menu gives
		// steps of 50 px when opening and -50 px when closing; integer division drops the
		// remainder, so 404 px also gives 50.
		int width = slideMenu.getLayoutParams().width;
		new ActivityProgressTask(this).execute(width, open ? width / 8 : -width / 8);
	}

	/** One step of the content's slide: it moves by px. */
	public static void applyProgress(BaseActivity activity, int px) {
		// Each step adds to the current translation, so the steps accumulate; a positive step
		// moves the content right.
		activity.contentLayout.setTranslationX(activity.contentLayout.getTranslationX() + px);
	}

	/** The content slide starts or ends; the content takes no swipes while it slides. */
	public static void setProgressRunning(BaseActivity activity, boolean running) {
		// slideEnabled is false exactly while a slide runs.
		activity.contentLayout.slideEnabled = !running;
	}

	/** Every touch: the content layer takes swipes again unless a view's own touch hook says no. */
	public void handleTouch() {
		contentLayout.setTouchable(true);
	}

	/**
	 * Each setter fills one slot and replaces any hook set before it, so the last view to register
	 * wins. Passing null clears the slot, and the matching override then skips the call.
	 */
	public void setActivityResultListener(ActivityResultListener listener) {
		activityResultListener = listener;
	}

	public void setRefreshAction(EvaluationRefreshAction action) {
		refreshAction = action;
	}

	public void setSaveStateCallback(SaveStateCallback callback) {
		saveStateCallback = callback;
	}

	public void setDestroyCallback(DestroyCallback callback) {
		destroyCallback = callback;
	}

	public void setTouchCallback(TouchCallback callback) {
		touchCallback = callback;
	}

	public void setLoadFinishCallback(LoadFinishCallback callback) {
		loadFinishCallback = callback;
	}

	public void setPauseCallback(PauseCallback callback) {
		pauseCallback = callback;
	}

	public void setRestoreStateCallback(RestoreStateCallback callback) {
		restoreStateCallback = callback;
	}

	public void setFinishListener(FinishListener listener) {
		finishListener = listener;
	}

	public void setStepListener(StepListener listener) {
		stepListener = listener;
	}

	/** The article view's options menu, which it fills and enables each time the menu opens. */
	public void setMenuHelper(ContentShowMenuHelper helper) {
		menuHelper = helper;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The helper adjusts the menu before the platform's default preparation runs.
		if (menuHelper != null) {
			menuHelper.updateMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The listener sees every result first, whatever its codes.
		if (activityResultListener != null) {
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
		// 60235 or 1: the screen opened from this one changed what this one shows, which reloads;
		// so does the return of a screen opened for request 60235 (action type 234)
		if (resultCode == 60235 || resultCode == 1 || requestCode == 60235) {
			reload();
		}
	}

	/** The content loads again from the server, through its view's reload hook. */
	public void reload() {
		// Reloading works only through the registered LoadFinishCallback; with none set, reload
		// does nothing.
		if (loadFinishCallback != null) {
			loadFinishCallback.onLoadFinished();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate.
		if (refreshAction != null) {
			refreshAction.refresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The hook runs after the platform's own pause.
		if (pauseCallback != null) {
			pauseCallback.pause();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The platform calls this after onStart, and only when a saved state exists; the hook gets
		// the same bundle.
		super.onRestoreInstanceState(savedInstanceState);
		if (restoreStateCallback != null) {
			restoreStateCallback.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The hook writes into outState after super has stored the views' own state.
		if (saveStateCallback != null) {
			saveStateCallback.saveState(outState);
		}
	}

	@Override
	public void finish() {
		// Runs before super.finish, on every path that ends this screen through finish().
		if (finishListener != null) {
			finishListener.onFinish();
		}
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sees every key code, back included, before super handles it; the hook can't consume the
		// key, because the result is always super's.
		if (stepListener != null) {
			stepListener.onStepChanged(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the callback before any view, and the callback cannot stop the
		// dispatch.
		if (touchCallback != null) {
			touchCallback.onTouched(event);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// The hook runs before this activity leaves the activity manager and before
		// super.onDestroy.
		if (destroyCallback != null) {
			destroyCallback.destroyMap();
		}
		MyApplication.activityManager.remove(this);
		super.onDestroy();
	}
}
