/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Moves and zooms its MapView. */
public class MapController {
	private final MapView mapView;
	/** Whether taps on the map reach the overlays. */
	public boolean clickEnabled;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	/** Moves the centre to point; the message (if any) is sent when the move ends, here at once. */
	public void animateTo(GeoPoint point, Message message) {
		mapView.center = point;
		if (message != null) {
			message.sendToTarget();
		}
	}
}
