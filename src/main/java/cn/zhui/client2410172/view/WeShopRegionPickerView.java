/*
 * Walks the region tree one level at a time in a single list. init shows the top regions from the
 * intent, and each pick either replaces the list with the picked region's children or ends the
 * screen with the picks. picked grows by one entry per level, so its order matches the path taken
 * down.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2410172.BaseActivity;
import unnamed.ActionItem;
import unnamed.CityItem;
import unnamed.CityListInfo;
import unnamed.RegionPickListener;

import java.util.ArrayList;

/**
 * Picks a region (type 200005, the regions in cityListInfo, the first level's depth in level):
 * a province, then one of its cities, then one of its districts; the last picked returns them
 * all, broad to narrow, as preCity (10000).
 */
public class WeShopRegionPickerView extends LinearLayout {
	private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};
	private BaseActivity activity;
	private final ListView listView;
	private ArrayList<CityItem> shown;
	private int level;
	private final ArrayList<CityItem> picked = new ArrayList<CityItem>();

	public WeShopRegionPickerView(Context context) {
		super(context);
		// The list is built in code and fills the view; no layout is inflated.
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// Defaults to 0, the first title.
		level = activity.getIntent().getIntExtra("level", 0);
		listView.setOnItemClickListener(new RegionPickListener(this));
		showLevel(((CityListInfo) activity.getIntent().getSerializableExtra("cityListInfo")).cities);
	}

	private void showLevel(ArrayList<CityItem> regions) {
		shown = regions;
		// min keeps any depth past the last title on that title: level 1 shows the second title,
		// and level 5 shows the third. A negative level would throw
		// ArrayIndexOutOfBoundsException.
		activity.updateTitle(TITLES[Math.min(level, TITLES.length - 1)], null);
		ArrayList<String> names = new ArrayList<String>();
		for (CityItem region : regions) {
			names.add(region.name);
		}
		// Rows keep the order of regions, so a tapped position indexes shown directly in pick.
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}

	/** The region at position is picked: the regions under it show, or without any the picks return. */
	public void pick(int position) {
		CityItem region = shown.get(position);
		picked.add(region);
		// Example: picking a province with cities moves level from 0 to 1 and shows those cities.
		// Picking a district with no children ends the screen, with picked holding province, city
		// and district in that order.
		if (region.children.size() > 0) {
			level++;
			showLevel(region.children);
			return;
		}
		// putParcelableArrayListExtra needs a list of Parcelable items, so CityItem must be
		// Parcelable.
		activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", picked));
		activity.finish();
	}

	public static ListView getListView(WeShopRegionPickerView view) {
		return view.listView;
	}
}
