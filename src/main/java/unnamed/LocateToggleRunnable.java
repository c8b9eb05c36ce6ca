/*
 * Flips the map view's locating flag and applies the new state. Turning on starts the location
 * client if needed, sets its options, requests a fix, enables the compass and shows the "on"
 * image. Turning off stops the client and compass and shows the "off" image.
 */
package unnamed;

import cn.zhui.client2410172.view.CListMapView;

final class LocateToggleRunnable implements Runnable {
	private LocateToggleListener toggle;

	LocateToggleRunnable(LocateToggleListener toggle) {
		this.toggle = toggle;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the branch below tests the new state.
		CListMapView.setLocating(this.toggle.mapView, !CListMapView.isLocating(this.toggle.mapView));
		if (CListMapView.isLocating(this.toggle.mapView)) {
			if (!CListMapView.getLocationClient(this.toggle.mapView).isStarted()) {
				CListMapView.getLocationClient(this.toggle.mapView).start();
			}
			CListMapView.initLocationOption(this.toggle.mapView);
			CListMapView.getLocationClient(this.toggle.mapView).requestLocation();
			CListMapView.getLocationOverlay(this.toggle.mapView).enableCompass();
			CListMapView.getLocateButton(this.toggle.mapView).setBackgroundResource(
					R.drawable.map_locate_on);
		} else {

			if (CListMapView.getLocationClient(this.toggle.mapView).isStarted()) {
				CListMapView.getLocationClient(this.toggle.mapView).stop();
			}
			CListMapView.getLocationOverlay(this.toggle.mapView).disableCompass();
			CListMapView.getLocateButton(this.toggle.mapView).setBackgroundResource(
					R.drawable.map_locate_off);
		}
	}
}
