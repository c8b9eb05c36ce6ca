/*
 * Receives location fixes from the location client and shows them on the map. Each non-null fix is
 * copied into the map view's location data, with its radius as accuracy and its direction. The
 * data is then pushed to the location overlay, and the map animates to the fix.
 */
package unnamed;

import cn.zhui.client2410172.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
	private CListMapView mapView;

	public MapLocationListener(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			CListMapView.getLocationData(this.mapView).latitude = location.getLatitude();
			CListMapView.getLocationData(this.mapView).longitude = location.getLongitude();
			CListMapView.getLocationData(this.mapView).accuracy = location.getRadius();
			CListMapView.getLocationData(this.mapView).direction = location
					.getDerect();
			CListMapView.getLocationOverlay(this.mapView).setData(
					CListMapView.getLocationData(this.mapView));
			CListMapView.getMapView().refresh();

			// Degrees become integer GeoPoint units by scaling by one million and truncating, e.g.
			// 31.2 becomes 31200000; the handler message with what set to 1 is passed along with
			// the animation.
			CListMapView.getMapController(this.mapView).animateTo(
					new GeoPoint((int) (CListMapView.getLocationData(this.mapView).latitude * 1E6),
							(int) (CListMapView.getLocationData(this.mapView).longitude * 1E6)),
					CListMapView.getHandler(this.mapView).obtainMessage(1));
		}

	}

	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
	}
}
