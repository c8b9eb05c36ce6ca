/*
 * Shows one list page as a map with markers, a device-location layer and a locate toggle button in
 * the bottom-left corner. bind builds the MapView, the location overlay and the LocationClient. It
 * then posts MapInitializer so that marker setup runs after bind returns. It also registers
 * callbacks so that the activity's resume, pause, save, restore and destroy events reach the map.
 * The map view and the pop-up are static, so every instance shares them and they hold whatever was
 * bound or set last. The static accessors give the helper classes in the unnamed package access to
 * this view's private state.
 */
package cn.zhui.client2410172.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.zhui.client2410172.BaseActivity;
import cn.zhui.client2410172.R;
import unnamed.CListMapController;
import unnamed.CListMapRestoreHelper;
import unnamed.ListInfo;
import unnamed.LocateToggleListener;
import unnamed.MapDestroyCallback;
import unnamed.MapInitializer;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.PoiOverlay;

import java.util.ArrayList;

/**
 * A list (listType 10) as a map: a marker for each row with coordinates (MapInitializer,
 * PoiOverlay), the device's place while the locate button is on, and the map following the
 * screen's resume, pause, save, restore and destroy.
 */
public class CListMapView extends RelativeLayout {
	/** The map of the list shown last, and its marker's pop-up. */
	private static MapView mapView;
	private static View popupView;

	private BaseActivity activity;
	private final Handler handler = new Handler();
	private ListInfo pageData;
	private MapController mapController;
	/**
	 * Created empty and exposed through getOverlayItems; nothing in this class adds to it.
	 */
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private PoiOverlay poiOverlay;
	/** The marker tapped once (its pop-up shows); -1 for none. */
	private int selectedIndex = -1;
	private LocationClient locationClient;
	/**
	 * The overlay receives this same instance in bind, so the helpers that get it through
	 * getLocationData share one object with the overlay.
	 */
	private final LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	private Button locateButton;
	/**
	 * Whether locate is on, as set through setLocating; the button starts out with its off image.
	 */
	private boolean locating;

	public CListMapView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ListInfo listInfo) {
		this.activity = activity;
		this.pageData = listInfo;
		// Assigning the static field replaces any map from an earlier bind for every caller of
		// getMapView.
		mapView = new MapView(activity);
		addView(mapView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mapController = mapView.getController();
		locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		// Location fixes go to a MapLocationListener that is given this view.
		locationClient.registerLocationListener(new MapLocationListener(this));

		locateButton = new Button(activity);
		locateButton.setBackgroundResource(R.drawable.map_locate_off);
		locateButton.setOnClickListener(new LocateToggleListener(this));
		// The button is 48 density-independent pixels square; at density 2.0, size is 96 and each
		// margin is 96 / 4 = 24 pixels.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(size / 4, size / 4, size / 4, size / 4);
		addView(locateButton, params);

		// Posting defers MapInitializer until the handler next runs, after the map and the button
		// have been added to this layout.
		handler.post(new MapInitializer(this));
		activity.setRefreshAction(new MapResumeCallback(this));
		activity.setPauseCallback(new CListMapController(this));
		activity.setSaveStateCallback(new MapSaveStateCallback(this));
		activity.setRestoreStateCallback(new CListMapRestoreHelper(this));
		activity.setDestroyCallback(new MapDestroyCallback(this));
	}

	/** Locates with GPS, a fix every 5 seconds, in the map's coordinates. */
	public static void initLocationOption(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		view.locationClient.setLocOption(option);
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView view) {
		return view.activity;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static ListInfo getPageData(CListMapView view) {
		return view.pageData;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static PoiOverlay getPoiOverlay(CListMapView view) {
		return view.poiOverlay;
	}

	public static void setPoiOverlay(CListMapView view, PoiOverlay overlay) {
		view.poiOverlay = overlay;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static View getLocateButton(CListMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}
}
