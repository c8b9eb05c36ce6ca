/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi.map;

/** The layer that marks where the device is, with a compass while enabled. */
public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private boolean compass;

	/**
	 * The mapView argument is ignored in this stub, while the real overlay draws on that map.
	 */
	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	public boolean enableCompass() {
		compass = true;
		return true;
	}

	public void disableCompass() {
		compass = false;
	}

	public boolean isCompassEnable() {
		return compass;
	}
}
