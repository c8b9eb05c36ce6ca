/*
 * Releases map resources: stops the location client when one exists, then destroys the map view
 * returned by the static getter.
 */
package unnamed;

import cn.zhui.client2410172.view.CListMapView;

public final class MapDestroyCallback implements DestroyCallback {
	private CListMapView mapView;

	public MapDestroyCallback(CListMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public final void destroyMap() {
		if (CListMapView.getLocationClient(this.mapView) != null) {
			CListMapView.getLocationClient(this.mapView).stop();
		}
		CListMapView.getMapView().destroy();
	}

}
