/*
 * Sets up the map from loaded page data. It centres the map on the first feed item at zoom 14,
 * adds a marker overlay for the feed items and refreshes the map. It then attaches a popup view
 * for marker labels and hides it. At least one feed item is needed, and the first must hold
 * numeric coordinates, or parsing throws.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.zhui.client2410172.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitializer implements Runnable {
	private CListMapView mapView;

	public MapInitializer(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void run() {

		// centre the map on the first item's coordinates
		GeoPoint p = new GeoPoint(
				(int) (Double.parseDouble(CListMapView.getPageData(this.mapView).feedItems.get(0).inner.mapItem.latitude) * 1E6),
				(int) (Double.parseDouble(CListMapView.getPageData(this.mapView).feedItems.get(0).inner.mapItem.longitude) * 1E6));

		CListMapView.getMapController(this.mapView).setZoom(14);
		CListMapView.getMapController(this.mapView).setCenter(p);
		CListMapView.getMapController(this.mapView).enableClick(true);

		CListMapView.getMapView().setBuiltInZoomControls(true);
		Drawable mark = this.mapView.getResources().getDrawable(R.drawable.map_marker);
		// Bounds are set to the drawable's own size before it is used as the marker image.
		mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());
		// The overlay constructor fills the map view's overlay item list with one item per feed
		// item that has coordinates.
		CListMapView.setPoiOverlay(this.mapView, new PoiOverlay(this.mapView, mark,
				CListMapView.getPageData(this.mapView).feedItems, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(CListMapView.getPoiOverlay(this.mapView));
		// Must follow the constructor, since that is what fills the list passed here.
		CListMapView.getPoiOverlay(this.mapView).addItem(CListMapView.getOverlayItems(this.mapView));
		CListMapView.getMapView().refresh();

		// popup label shown above a tapped marker, hidden until then
		LayoutInflater inflater = CListMapView.getActivity(this.mapView).getLayoutInflater();
		CListMapView.setPopupView(inflater.inflate(R.layout.map_popup, null));
		// The popup is added with no point; PoiOverlay later moves it over a tapped marker through
		// updateViewLayout.
		CListMapView.getMapView().addView(CListMapView.getPopupView(),
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null,
						0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}

}
