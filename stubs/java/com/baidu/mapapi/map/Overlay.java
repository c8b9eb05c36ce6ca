/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi.map), which no registry serves: only the
 * members the app calls. See stubs/README.md.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A layer drawn over the map; it may take taps on the map. */
public class Overlay {
	/** A tap at point: true when this layer took it. This one takes none. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
