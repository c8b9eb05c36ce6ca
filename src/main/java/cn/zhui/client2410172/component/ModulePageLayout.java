/*
 * A vertical LinearLayout that render fills with one view group per module, chosen by
 * ModuleConfig.type. Most module views and listeners receive this layout and reach the activity,
 * colour scheme, image loader, default image and gallery flags through the static getters. Those
 * getters depend on render having stored the activity, so they must not run before render. Each
 * banner also starts a daemon thread that advances its gallery. The touch callback that render
 * installs on the activity reads the gallery flags to decide whether swipes are allowed.
 */
package cn.zhui.client2410172.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.AutoScrollTask;
import unnamed.ColorScheme;
import unnamed.ContentItem;
import unnamed.ContentItemClickListenerAlt;
import unnamed.ContentListAdapter;
import unnamed.EditableItemView;
import unnamed.GalleryCellAdapter;
import unnamed.GalleryPageView;
import unnamed.GalleryPanel;
import unnamed.GallerySelectionListener;
import unnamed.GridPanel;
import unnamed.ImageLoader;
import unnamed.InflatedItemView;
import unnamed.ListPanel;
import unnamed.ModuleButtonClickListener;
import unnamed.ModuleConfig;
import unnamed.ModuleImageAdapter;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListItemClickListener;
import unnamed.ModuleResult;
import unnamed.PlainTextItemView;
import unnamed.SearchClickListener;
import unnamed.TextItemView;
import unnamed.TouchableActivityListener;

import java.util.ArrayList;

/**
 * The native modules of a module page, one under the other, as its ModuleConfigs describe them:
 * galleries, picture grids, lists, texts, buttons, a search box and app layouts. A tap on an item
 * runs its default action, else its first.
 */
public class ModulePageLayout extends LinearLayout {
	/**
	 * This is null until render runs; the activity-backed getters below dereference it.
	 */
	private BaseActivity activity;
	private final ColorScheme colorScheme;
	/** One flag for each gallery of the page: a finger is on it. */
	private final ArrayList<Boolean> galleryTouchStates = new ArrayList<Boolean>();
	/** One flag for each gallery of the page: it shows its first picture. */
	private final ArrayList<Boolean> firstPageFlags = new ArrayList<Boolean>();

	public ModulePageLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		colorScheme = new ColorScheme(context.getResources());
	}

	/**
	 * Builds the page's modules for the screen; while a finger is on one of the galleries, the
	 * screen's content takes no swipes (so the side menu doesn't open).
	 */
	public void render(ModuleResult page, BaseActivity activity) {
		this.activity = activity;
		// Clearing the views first means a later render replaces the page instead of adding to it.
		// The flag lists are not cleared here.
		removeAllViews();
		// Modules are added in list order, so they appear top to bottom in the order the server
		// sent them.
		for (ModuleConfig module : page.modules) {
			// The width is the activity's screenWidth, which is why activity must be assigned
			// before this loop.
			addModule(module, getContext(), getContentWidth(this));
		}
		activity.setTouchCallback(new TouchableActivityListener(this, activity));
	}

	private void addModule(ModuleConfig module, Context context, int width) {
		// A switch on a String throws a NullPointerException on a null type. A type that no case
		// names adds nothing.
		switch (module.type) {
		case "banner":
			GalleryPageView banner = new GalleryPageView(this, context);
			// A banner cell is full width and half as tall. With a width of 720 each cell is 720 ×
			// 360.
			banner.gallery.setAdapter(new GalleryCellAdapter(this, module.items, width, width / 2));
			banner.gallery.setOnItemSelectedListener(new GallerySelectionListener(this, banner));
			banner.gallery.setOnItemClickListener(new ModuleListItemClickListener(this, module.items));
			// The dot row gets one dot per item.
			banner.pointIndicator.setPageCount(module.items.size());
			addView(banner);
			// A new thread starts for every banner each time render runs. As a daemon thread it
			// does not keep the VM alive on its own.
			Thread scroller = new Thread(new AutoScrollTask(this, banner, module.items));
			scroller.setDaemon(true);
			scroller.start();
			break;
		case "gallery":
			GalleryPanel panel = new GalleryPanel(this, context);
			// A gallery cell is a third of the width and a quarter of it tall. With a width of 720
			// each cell is 240 × 180.
			panel.gallery.setAdapter(new GalleryCellAdapter(this, module.items, width / 3, width / 4));
			panel.gallery.setOnItemClickListener(new ModuleListItemClickListener(this, module.items));
			addView(panel);
			break;
		case "grid":
			GridPanel grid = new GridPanel(this, context);
			// A columnCount of 0 or below becomes a single column.
			grid.grid.setNumColumns(Math.max(module.columnCount, 1));
			grid.grid.setAdapter(new ModuleImageAdapter(this, context, module.items, module.mode, module));
			grid.grid.setOnItemClickListener(new ModuleListItemClickListener(this, module.items));
			addView(grid);
			break;
		case "list":
			ListPanel list = new ListPanel(this, context);
			// The list sets no item click listener here.
			list.list.setAdapter(new ContentListAdapter(this, context, module.items, module));
			addView(list);
			break;
		case "text":
			// Each item gets its own text row, and each row is clickable on its own.
			for (ContentItem item : module.items) {
				PlainTextItemView text = new PlainTextItemView(this, context);
				text.text.setText(Html.fromHtml(item.title));
				text.setOnClickListener(new ContentItemClickListenerAlt(this, item));
				addView(text);
			}
			break;
		case "button":
			addButtons(module, context);
			break;
		case "search":
			EditableItemView search = new EditableItemView(this, context);
			search.setOrientation(VERTICAL);
			search.title.setText(module.title);
			// The button is added inside the search view, below the title, because the view was
			// just made vertical.
			Button go = new Button(context);
			go.setText(R.string.search_button);
			go.setOnClickListener(new SearchClickListener(this, search, module));
			search.addView(go);
			addView(search);
			break;
		case "layout":
			InflatedItemView inflated = new InflatedItemView(this, context, module.layoutName);
			// Only the first item's action is attached, and a layout with no items stays without a
			// click listener.
			if (module.items.size() > 0) {
				inflated.setOnClickListener(new ModuleItemClickListener(this, module.items.get(0)));
			}
			addView(inflated);
			break;
		}
	}

	/** The module's items as buttons, columnCount to a row (one when it is 0). */
	private void addButtons(ModuleConfig module, Context context) {
		// As an example, 7 items with columnCount 3 start rows at i = 0, 3 and 6, which gives rows
		// of 3, 3 and 1.
		int columns = Math.max(module.columnCount, 1);
		LinearLayout row = null;
		for (int i = 0; i < module.items.size(); i++) {
			// row is always set here on the first pass, because 0 % columns is 0.
			if (i % columns == 0) {
				row = new LinearLayout(context);
				addView(row);
			}
			ContentItem item = module.items.get(i);
			TextItemView button = new TextItemView(this, context, module, item.selected);
			button.text.setText(Html.fromHtml(item.title));
			button.setOnClickListener(new ModuleButtonClickListener(this, item));
			// A width of 0 with weight 1 splits each row evenly among its buttons, so a row's lone
			// last button takes the whole width.
			row.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public static Activity getActivity(ModulePageLayout layout) {
		return layout.activity;
	}

	public static ColorScheme getColorScheme(ModulePageLayout layout) {
		return layout.colorScheme;
	}

	/** The width the modules have, in pixels: the screen's. */
	public static int getContentWidth(ModulePageLayout layout) {
		// This throws if called before render has set activity.
		return layout.activity.screenWidth;
	}

	public static ImageLoader getImageLoader(ModulePageLayout layout) {
		return layout.activity.imageLoader;
	}

	public static Bitmap getDefaultImage(ModulePageLayout layout) {
		return layout.activity.defaultImage;
	}

	public static ArrayList<Boolean> getGalleryTouchStates(ModulePageLayout layout) {
		return layout.galleryTouchStates;
	}

	public static ArrayList<Boolean> getFirstPageFlags(ModulePageLayout layout) {
		return layout.firstPageFlags;
	}

	/** A finger is on one of the page's galleries. */
	public static boolean isGalleryTouched(ModulePageLayout layout) {
		// Any TRUE entry counts, so one touched gallery is enough to block the swipe.
		return layout.galleryTouchStates.contains(Boolean.TRUE);
	}

	/**
	 * Paints a row as backgroundStyle says (0 no background, 2 highlighted, others plain; the
	 * lists stripe 8 and 9 over the plain one) and gives the colour of its texts.
	 */
	public static int applyItemBackground(ModulePageLayout layout, View view, int backgroundStyle) {
		Resources resources = layout.getResources();
		// As an example, style 2 paints the primary colour and returns white, while styles 0, 1
		// and 8 all return the title colour.
		if (backgroundStyle == 0) {
			view.setBackgroundColor(Color.TRANSPARENT);
		} else if (backgroundStyle == 2) {
			view.setBackgroundColor(resources.getColor(R.color.primark_color));
			return resources.getColor(R.color.white);
		} else {
			view.setBackgroundColor(resources.getColor(R.color.list_unselected));
		}
		return resources.getColor(R.color.title);
	}
}
