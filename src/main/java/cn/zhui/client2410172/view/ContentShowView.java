/*
 * Builds and shows an article that grows page by page. bindPage finds the views, reads the
 * "htmlshow" preferences, wires the listeners and the activity hooks, then calls renderContent.
 * renderContent appends the last loaded page to htmlBuilder, wraps the whole builder in a styled
 * HTML document and resets the history to the article. The next-page bar sets page and runs
 * loadRunnable on a new thread under the progress dialog. Loaders and listeners reach the view's
 * state through the static accessors: content (last loaded), shown (last shown), page, reloadFlag
 * and the drag fields. bindPage must run first, since every other method uses the views and
 * preferences it sets.
 */
package cn.zhui.client2410172.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.ActionClickListener2;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.BottomBarClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentWebViewClient;
import unnamed.DragTouchListener;
import unnamed.DragVisibilityTouchListener;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlPageInfo;
import unnamed.ItemClickListener2;
import unnamed.LoadDataRunnable;
import unnamed.LoadResult;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserListener;
import unnamed.ReloadCallback2;
import unnamed.ShareClickListener2;
import unnamed.ShowBarClickListener;
import unnamed.ShowDialogRunnable;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;

import java.util.Stack;

/**
 * The article page: the server's HTML in a web view, text first and pictures after it, later pages
 * joining below; a tool row (back, the page's action, share), a floating back handle and bar that
 * drag together, a bar that loads the next page, and the options menu, whose settings live in the
 * "htmlshow" preferences.
 */
public class ContentShowView extends RelativeLayout {
	/**
	 * The same colour as the #1E1E1E body background that renderContent writes in night mode, so
	 * the web view behind the page matches it.
	 */
	private static final int NIGHT_BACKGROUND = 0xFF1E1E1E;

	/** Loads the current page on the thread it is run on. */
	public HtmlLoadRunnable loadRunnable;

	private BaseActivity activity;
	private ActionItem actionItem;
	/** The last page loaded, which may be a failure. */
	private HtmlPageInfo content;
	/** The last page shown. */
	private HtmlPageInfo shown;
	private SharedPreferences preferences;
	private WebView webView;
	private TextView titleView;
	private Button actionButton;
	private View moreBar;
	private View dragBar;
	private View actionBar;
	private View showBarButton;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler();
	/** What the web view shows, the article ("") at the bottom and the links followed from it above. */
	private final Stack<String> history = new Stack<String>();
	/**
	 * The HTML of every page shown so far, in order. renderContent appends to it, so giving
	 * setHtmlBuilder an empty builder makes the next render show only the newly loaded page.
	 */
	private StringBuilder htmlBuilder = new StringBuilder();
	/**
	 * The full document last built by renderContent; getHtmlData hands it out.
	 */
	private String htmlData = "";
	/**
	 * Starts at 1; handleBarClick sets it to the shown page plus one, and setReloadFlag("1") puts
	 * it back to 1.
	 */
	private int page = 1;
	/**
	 * Only "1" has an effect here, in setReloadFlag; any other value leaves page alone.
	 */
	private String reloadFlag = "0";
	private boolean nightMode;
	/**
	 * Volatile because the loading thread and the UI thread both read and write it, for example in
	 * showLoadError.
	 */
	private volatile boolean loading;
	/**
	 * lastY, touchDown and dragged are the drag state that the touch listeners on the floating
	 * bars read and write through the static accessors.
	 */
	private int lastY;
	private boolean touchDown;
	private boolean dragged;
	/**
	 * Stays null until setMenu runs, so setMenuEnabled must not be called before the activity has
	 * handed over its options menu.
	 */
	private Menu menu;
	/**
	 * Set through setTextSizeDialog; applySettings dismisses it when a size has been applied.
	 */
	private AlertDialog textSizeDialog;

	public ContentShowView(Context context) {
		super(context);
	}

	/** Shows the first page that the load task brought, and hands the activity the menu and reload hooks. */
	public void bindPage(BaseActivity activity, ActionItem item, HtmlPageInfo info) {
		this.activity = activity;
		actionItem = item;
		content = info;
		// The preferences and nightMode are read before anything else because renderContent,
		// called at the end, styles the HTML from nightMode, and applySettings reads txtSize.
		preferences = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		nightMode = preferences.getBoolean("NightMode", false);
		// Inflates into this view itself, so every findViewById below finds the layout's children
		// here.
		LayoutInflater.from(activity).inflate(R.layout.content_show, this);
		webView = (WebView) findViewById(R.id.content_web);
		webView.setWebViewClient(new ContentWebViewClient(this));
		titleView = (TextView) findViewById(R.id.content_title);
		actionButton = (Button) findViewById(R.id.content_action);
		moreBar = findViewById(R.id.content_more);
		dragBar = findViewById(R.id.content_drag_bar);
		actionBar = findViewById(R.id.content_action_bar);
		showBarButton = findViewById(R.id.content_show_bar);
		findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
		// The share listener is given the first page's info. Later pages change shown but not this
		// listener's copy.
		findViewById(R.id.content_share).setOnClickListener(new ShareClickListener2(this, item, info));
		actionButton.setOnClickListener(new ActionClickListener2(this));
		moreBar.setOnClickListener(new BottomBarClickListener(this));
		dragBar.setOnTouchListener(new DragTouchListener(this));
		actionBar.setOnTouchListener(new DragVisibilityTouchListener(this, item));
		showBarButton.setOnClickListener(new ShowBarClickListener(this));
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		loadRunnable = new HtmlLoadRunnable(this);
		// The hooks are handed to the activity only after the views, dialog and loadRunnable they
		// may use exist.
		activity.setMenuHelper(new ContentShowMenuHelper(this));
		activity.setLoadFinishCallback(new ReloadCallback2(this));
		// Runs last, because it needs content, the views, the preferences and the activity.
		renderContent(this);
	}

	/** Back within the view: from a followed link to what showed before it, down to the article. */
	public void goBack() {
		// Drops the current entry, then looks at the one now on top. An empty string marks the
		// article, which is shown again from htmlData; anything else is a URL to reload. This
		// expects at least one followed link above the article: with only "" on the stack, the pop
		// empties it and peek throws EmptyStackException.
		history.pop();
		if (history.peek().equals("")) {
			new LoadDataRunnable(this).run();
		} else {
			webView.loadUrl(history.peek());
		}
	}

	/** The action button: runs the page's action, or offers its actions when it has several. */
	public void handleActionClick() {
		// Works from shown rather than content, so a failed load stored in content leaves the
		// button's actions as they were. renderContent hides the button when there are no actions,
		// so this runs with one action or more.
		if (shown.actions.size() == 1) {
			ActionDispatcher.doAction(activity, shown.actions.get(0), null);
		} else {
			ActionDispatcher.showActionChooser(activity, shown.actions, null);
		}
	}

	/** The bottom bar: loads the next page, which joins the article below what shows. */
	public void handleBarClick() {
		// Asks for the page after the one shown: with page 2 shown, the load requests page 3. The
		// load runs on its own thread so the UI thread stays free while the dialog spins.
		page = shown.pageDetail.page + 1;
		progressDialog.show();
		new Thread(loadRunnable).start();
	}

	/** Applies the stored text size and the night colours to the web view, and closes the text size dialog. */
	public void applySettings() {
		// The text size dialog is closed first, so picking a size both applies it and closes the
		// dialog.
		if (textSizeDialog != null) {
			textSizeDialog.dismiss();
		}
		// txtSize holds a text-appearance style resource, defaulting to TextAppearance_Small. Only
		// that style's textSize attribute is read from it.
		TypedArray style = activity.obtainStyledAttributes(preferences.getInt("txtSize", android.R.style.TextAppearance_Small),
				new int[] {android.R.attr.textSize});
		// The dimension comes back in pixels; dividing by scaledDensity gives the sp size that the
		// web view expects. For example, 28 px at scaledDensity 2.0 gives 14. When the style has
		// no textSize, the fallback 14 * scaledDensity also gives 14.
		float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		webView.getSettings().setDefaultFontSize(Math.round(style.getDimension(0, 14 * scaledDensity) / scaledDensity));
		// The TypedArray is recycled as soon as its one value has been read.
		style.recycle();
		webView.setBackgroundColor(nightMode ? NIGHT_BACKGROUND : 0xFFFFFFFF);
	}

	/** The article's menu items work only when the page can be shared. */
	public void setMenuEnabled(boolean enabled) {
		// Covers exactly the six ids that setMenu adds, Menu.FIRST through Menu.FIRST + 5. If menu
		// is not set yet, this throws NullPointerException.
		for (int id = Menu.FIRST; id <= Menu.FIRST + 5; id++) {
			menu.findItem(id).setEnabled(enabled);
		}
	}

	/**
	 * A failed load (called on the loading thread): ends the load and offers the result's actions,
	 * a retry unless the result forbids it, and cancel.
	 */
	public void showLoadError(Activity host, LoadResult result) {
		// Runs on the loading thread: the flag and the progress dialog are handled here, but the
		// choice dialog is only built here. The handler, made with the view, posts it to the
		// thread that built the view to be shown there.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] titles = result.choiceTitles(host, R.string.retry_action, R.string.cancel);
		handler.post(new ShowDialogRunnable(this, new AlertDialog.Builder(host).setTitle(result.message)
				.setItems(titles, new ItemClickListener2(this, result, host, titles))));
	}

	/** Adds the page just loaded to the article and shows the article; the bars follow the page. */
	public static void renderContent(ContentShowView view) {
		HtmlPageInfo content = view.content;
		// The loaded page becomes the shown one, which is what the action, share and source
		// getters read from now on.
		view.shown = content;
		// Only the new page's HTML is appended; earlier pages stay in the builder, so the article
		// grows downward with each next page.
		view.htmlBuilder.append(content.pageDetail.content);
		// The whole document is rebuilt on every render, with colours picked from nightMode. The
		// img rule keeps pictures within the view's width.
		view.htmlData = "<html><head><meta charset=\"utf-8\"/><style>body{"
				+ (view.nightMode ? "background:#1E1E1E;color:#B0B0B0" : "background:#FFFFFF;color:#222222")
				+ "}img{max-width:100%}</style></head><body>" + view.htmlBuilder + "</body></html>";
		view.titleView.setText(content.title);
		// The bar that loads the next page stays while pages remain: page 2 of 3 shows it, page 3
		// of 3 hides it.
		view.moreBar.setVisibility(content.pageDetail.page < content.pageDetail.pageCount ? VISIBLE : GONE);
		// No actions hide the button. One action puts its own title on the button; several actions
		// get the general label, and handleActionClick then offers a chooser.
		view.actionButton.setVisibility(content.actions.isEmpty() ? GONE : VISIBLE);
		view.actionButton.setText(content.actions.size() == 1 ? content.actions.get(0).title
				: view.activity.getString(R.string.content_more_actions));
		// The history is cut back to the article alone, so links followed before this render are
		// forgotten.
		view.history.clear();
		view.history.push("");
		// run() is called directly, so the article loads on the calling thread before
		// applySettings.
		new LoadDataRunnable(view).run();
		// Applied after the load so that the stored text size and the background cover the newly
		// shown content.
		view.applySettings();
	}

	/** Keeps the activity's options menu, filling it once with the article's items titled by the settings. */
	public static void setMenu(ContentShowView view, Menu menu) {
		// The menu is kept on every call for setMenuEnabled, but it is filled only when Menu.FIRST
		// is absent, so later calls with the same menu add no duplicate items.
		view.menu = menu;
		if (menu.findItem(Menu.FIRST) != null) {
			return;
		}
		SharedPreferences settings = view.preferences;
		menu.add(0, Menu.FIRST, 0, R.string.font_size).setOnMenuItemClickListener(new TextSizeMenuListener(view));
		// The night mode, NoOptimize and ShowImg titles are chosen from the current stored values,
		// with defaults of false, 0 and 1 respectively.
		menu.add(0, Menu.FIRST + 1, 1, settings.getBoolean("NightMode", false) ? R.string.menu_nightmode_false
				: R.string.menu_nightmode_true).setOnMenuItemClickListener(new NightModeMenuListener(view));
		menu.add(0, Menu.FIRST + 2, 2, settings.getInt("NoOptimize", 0) == 0 ? R.string.menu_noOptimize_true
				: R.string.menu_noOptimize_false).setOnMenuItemClickListener(new NoOptimizeMenuListener(view));
		menu.add(0, Menu.FIRST + 3, 3, settings.getInt("ShowImg", 1) == 0 ? R.string.menu_showimg_false
				: R.string.menu_showimg_true).setOnMenuItemClickListener(new ShowImageMenuListener(view));
		menu.add(0, Menu.FIRST + 4, 4, R.string.menu_open_browser).setOnMenuItemClickListener(new OpenInBrowserListener(view));
		menu.add(0, Menu.FIRST + 5, 5, R.string.str_finish).setOnMenuItemClickListener(new CloseMenuListener(view));
	}

	public static BaseActivity getHostActivity(ContentShowView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ContentShowView view) {
		return view.actionItem;
	}

	public static WebView getWebView(ContentShowView view) {
		return view.webView;
	}

	public static Stack<String> getHistory(ContentShowView view) {
		return view.history;
	}

	/** The whole article as the web view gets it. */
	public static String getHtmlData(ContentShowView view) {
		return view.htmlData;
	}

	public static HtmlPageInfo getContent(ContentShowView view) {
		return view.content;
	}

	/**
	 * A loader stores its result here; renderContent then shows whatever was stored last, and
	 * showLoadError covers the failure case.
	 */
	public static void setContent(ContentShowView view, HtmlPageInfo content) {
		view.content = content;
	}

	/** The page the next load asks for, 1 for the first. */
	public static int getPage(ContentShowView view) {
		return view.page;
	}

	public static void setHtmlBuilder(ContentShowView view, StringBuilder builder) {
		view.htmlBuilder = builder;
	}

	public static SharedPreferences getPreferences(ContentShowView view) {
		return view.preferences;
	}

	public static void setNightMode(ContentShowView view, boolean nightMode) {
		view.nightMode = nightMode;
	}

	/** The source the page is asked for by. */
	public static String getRequestUrl(ContentShowView view) {
		return view.actionItem.sourceId;
	}

	/** Parameters the view adds to the item's own; none. */
	public static String getExtraParam(ContentShowView view) {
		return "";
	}

	public static String getReloadFlag(ContentShowView view) {
		return view.reloadFlag;
	}

	/** "1" asks the next load to build the article again from its first page; the loader sets "0" after it. */
	public static void setReloadFlag(ContentShowView view, String flag) {
		view.reloadFlag = flag;
		// Uses flag.equals, so a null flag throws NullPointerException.
		if (flag.equals("1")) {
			view.page = 1;
		}
	}

	/** The room pictures get: the screen less a margin of 40, or 280 when that leaves none. */
	public static int getScreenWidth(ContentShowView view) {
		// For example, a screenWidth of 720 gives 680. The 280 fallback applies only when the
		// width is exactly 40.
		int width = view.activity.screenWidth - 40;
		return width == 0 ? 280 : width;
	}

	public static ProgressDialog getProgressDialog(ContentShowView view) {
		return view.progressDialog;
	}

	public static boolean isLoading(ContentShowView view) {
		return view.loading;
	}

	public static void setLoading(ContentShowView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(ContentShowView view) {
		return view.handler;
	}

	public static void setTextSizeDialog(ContentShowView view, AlertDialog dialog) {
		view.textSizeDialog = dialog;
	}

	/** The address to share; "" when the page has none. */
	public static String getShareUrl(ContentShowView view) {
		// Read from shown, so it follows the page on screen rather than a failed load stored in
		// content.
		return view.shown.shareUrl;
	}

	/** The page's original address, null when it has none. */
	public static String getSourceUrl(ContentShowView view) {
		return view.shown.sourceUrl;
	}

	public static int getLastY(ContentShowView view) {
		return view.lastY;
	}

	public static void setLastY(ContentShowView view, int y) {
		view.lastY = y;
	}

	public static boolean isTouchDown(ContentShowView view) {
		return view.touchDown;
	}

	public static void setTouchDown(ContentShowView view, boolean down) {
		view.touchDown = down;
	}

	public static boolean isDragged(ContentShowView view) {
		return view.dragged;
	}

	public static void setDragged(ContentShowView view, boolean dragged) {
		view.dragged = dragged;
	}

	/** The lowest the floating bars go: the view's bottom. */
	public static int getBottomLimit(ContentShowView view) {
		// The view's height, which is 0 until the view has been laid out.
		return view.getHeight();
	}

	public static View getDragBar(ContentShowView view) {
		return view.dragBar;
	}

	public static View getActionBar(ContentShowView view) {
		return view.actionBar;
	}

	public static View getShowBarButton(ContentShowView view) {
		return view.showBarButton;
	}
}
